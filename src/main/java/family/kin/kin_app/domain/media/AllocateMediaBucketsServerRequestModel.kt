/*
 * Holds one media allocation request together with its family identifier.
 */
package family.kin.kin_app.domain.media

data class AllocateMediaBucketsServerRequestModel(
    val familyId: String,
    val mimeType: String,
    val size: Long,
    val captureDate: String?,
    val caption: String?
)
