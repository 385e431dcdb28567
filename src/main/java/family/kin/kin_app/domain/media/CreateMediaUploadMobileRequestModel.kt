/*
 * Maps one media upload description to a database row, copying its identifiers and reading file
 * details from the media's current path.
 */
package family.kin.kin_app.domain.media

import family.kin.kin_app.data.database.model.MediaUploadDbModel
import java.io.File

data class CreateMediaUploadMobileRequestModel(
    val uuid: String,
    val currentUserUuid:String,
    val postId:String,
    val isFuture:Boolean,
    val familyUuid:String,
    val _serverBucketIds:String,
    val mediaItemModel: MediaItemModel
) {
    /**
     * Size and extension are read from disk at call time. A path ending in .jpg gives the
     * extension jpg, and a missing file gives size 0.
     */
    fun toMediaUploadDbModel(utcDateTimeString:String): MediaUploadDbModel {
        return MediaUploadDbModel().apply {
            this.id = uuid
            this.absolutePathToTheLocalFile = mediaItemModel.currentMediaPath
            this.fileSize = File(mediaItemModel.currentMediaPath).length()
            this.extension = File(mediaItemModel.currentMediaPath).extension
            this.creationDateTime = utcDateTimeString
            // These are qualified because, inside apply, the row's own postId and isFuture would
            // shadow the model's fields.
            this.postId = this@CreateMediaUploadMobileRequestModel.postId
            this.isFuture = this@CreateMediaUploadMobileRequestModel.isFuture
            this.userId = currentUserUuid
            this.familyId = familyUuid
            this.serverBucketId = _serverBucketIds
        }
    }

}
