/*
 * Holds a family UUID as a plain immutable value, without Realm or Gson annotations.
 */
package family.kin.kin_app.responses

data class UserAdminMobileModel(
    val familyUuid: String
)
