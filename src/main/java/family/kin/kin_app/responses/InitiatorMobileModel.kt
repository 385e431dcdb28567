/*
 * Initiator name and profile image fields for the app side, all optional.
 */
package family.kin.kin_app.responses

data class InitiatorMobileModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val profileImage: ProfileImage? = null,
    val profileImageId: String? = null
)
