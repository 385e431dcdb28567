/*
 * Immutable value holding an existing post's id with its replacement content, tagged users, media
 * bucket ids and schedule string.
 */
package family.kin.kin_app.domain.post

data class EditFuturePostMobileRequestModel(
    val postId: String,
    val contentBody: String,
    val taggedUsers: List<String>,
    val mediaBucketIds: List<String>,
    val scheduledTime: String
) {
}
