/*
 * Plain value holder for one temporary media file, whose date may be null when none was stored.
 */
package family.kin.kin_app.data.database.model

data class MediaTemporaryMobileModel(
    val uuid: String,
    val filePath: String,
    val fileSize: Long,
    val fileExtension: String,
    val mediaDateTime: String?
)
