/*
 * Immutable record of one media upload: the local file path, the post, user and family it belongs
 * to, the target server bucket and a retry count.
 */
package family.kin.kin_app.data.database.model

data class MediaUploadMobileModel(
    val id: String,
    val absolutePathToTheLocalFile: String,
    val creationDateTime: String,
    val postId: String,
    val isFuture: Boolean,
    val userId: String,
    val familyId: String,
    val serverBucketId: String,
    val amountOfRetries: Int
)
