/*
 * Builds the mobile model from a stored temporary-media record, copying each field as it is except
 * the date.
 */
@file:JvmName("MediaTemporaryDbModelKt")

package family.kin.kin_app.data.database.model

fun MediaTemporaryDbModel.toMobileModel(): MediaTemporaryMobileModel {
    return MediaTemporaryMobileModel(
        uuid = this.uuid,
        filePath = this.filePath,
        fileSize = this.fileSize,
        fileExtension = this.fileExtension,
        mediaDateTime = if (this.mediaDateTime.isEmpty()) {
            // For example, a stored "" becomes null, while any non-empty date string is passed
            // through unchanged.
            null
        } else {
            this.mediaDateTime
        }
    )
}
