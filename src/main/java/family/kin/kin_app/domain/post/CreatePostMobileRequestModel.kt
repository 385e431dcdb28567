/*
 * Immutable value holding a post's content, family, tagged users and media, with no schedule
 * field.
 */
package family.kin.kin_app.domain.post

data class CreatePostMobileRequestModel(
    val content: String,
    val familyUuid: String,
    val taggedUsers: List<String>,
    val media: List<String>
)
