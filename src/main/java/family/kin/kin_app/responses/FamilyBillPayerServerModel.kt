/*
 * Bill payer data whose fields all default to empty strings; Serializable for Java serialization.
 */
package family.kin.kin_app.responses

import java.io.Serializable

data class FamilyBillPayerServerModel(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = ""
) : Serializable
