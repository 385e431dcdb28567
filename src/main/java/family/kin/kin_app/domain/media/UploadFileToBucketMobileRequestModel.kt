/*
 * Bundles token, family, bucket and local file path for one upload.
 */
package family.kin.kin_app.domain.media

class UploadFileToBucketMobileRequestModel(
    val bearerToken: String,
    val familyUuid: String,
    val serverBucketId: String,
    val filePath: String,
)
