/*
 * Immutable bill payer data with a non-null id and names.
 */
package family.kin.kin_app.responses

data class FamilyBillPayerMobileModel(val id: String, val firstName: String, val lastName: String)
