/*
 * Request body for a new channel with a family ID and a member list; name and imageUrl may be
 * null.
 */
package family.kin.kin_app.data.api.requestmodel.chat

class CreateChannelServerRequestModel(
    val familyId: String,
    val members: List<String>,
    val name: String?,
    val imageUrl: String?,
)
