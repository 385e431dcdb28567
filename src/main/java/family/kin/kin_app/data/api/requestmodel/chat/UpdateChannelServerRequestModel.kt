/*
 * Has the same fields as channel creation but no familyId; name and imageUrl stay nullable.
 */
package family.kin.kin_app.data.api.requestmodel.chat

class UpdateChannelServerRequestModel(
    val members: List<String>,
    val name: String?,
    val imageUrl: String?,
)
