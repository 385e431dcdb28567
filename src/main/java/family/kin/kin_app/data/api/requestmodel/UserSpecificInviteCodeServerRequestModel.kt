/*
 * A plain class rather than a data class, so it gets no generated equals, hashCode or copy.
 */
package family.kin.kin_app.data.api.requestmodel

class UserSpecificInviteCodeServerRequestModel(
    val user: String
)
