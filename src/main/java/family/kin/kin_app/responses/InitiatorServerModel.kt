/*
 * Server-side form of the initiator fields; toMobileModel copies all four fields into the mobile
 * model unchanged.
 */
package family.kin.kin_app.responses

data class InitiatorServerModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val profileImage: ProfileImage? = null,
    val profileImageId: String? = null
)

fun InitiatorServerModel.toMobileModel():InitiatorMobileModel{
    return InitiatorMobileModel(firstName = firstName, lastName = lastName, profileImage = profileImage, profileImageId=profileImageId)
}
