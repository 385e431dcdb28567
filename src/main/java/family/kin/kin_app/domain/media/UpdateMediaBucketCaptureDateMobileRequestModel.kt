/*
 * Carries a bucket id and its new, possibly absent, capture date.
 */
package family.kin.kin_app.domain.media

class UpdateMediaBucketCaptureDateMobileRequestModel(
    val serverBucketId: String,
    val newCaptureDate: String?,
)
