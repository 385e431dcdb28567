/*
 * Body for creating a post; unlike the future-post create request, it has no scheduled time.
 */
package family.kin.kin_app.data.api.requestmodel.post

class CreatePostServerRequestModel(
    val content: String,
    val familyUuid: String,
    val taggedUsers: List<String>,
    val media: List<String>
)
