/*
 * Body for editing a post, holding its text, tagged users and media, with no family field.
 */
package family.kin.kin_app.data.api.requestmodel.post

class EditPostServerRequestModel(
    val content: String,
    val taggedUsers: List<String>,
    val media: List<String>
)
