/*
 * Holds an edit to one post: its id, new body, tagged users and media bucket ids.
 */
package family.kin.kin_app.domain.post

data class EditPostMobileRequestModel(
    val postId: String,
    val contentBody: String,
    val taggedUsers: List<String>,
    val mediaBucketIds: List<String>,
)
