/*
 * Turns an ImageUploadMobileModel and a group id into Sendbird FileMessageParams. The outer
 * companion factory copies the upload's path, size, mime type and width and height, then asks
 * DataModel's factory for the extra payload. That factory in turn asks Video's factory, which
 * returns a video block only for qualifying uploads. The constructors are private, so instances
 * come only from these factories. toFileParamsSendbirdModel is the last step: it packs the copied
 * fields into the params and stores the DataModel as JSON text in the message data.
 */
package family.kin.kin_app.models.chat

import com.google.gson.Gson
import com.sendbird.android.FileMessage
import com.sendbird.android.FileMessageParams
import family.kin.kin_app.responses.ImageUploadMobileModel

class FileMessageParamsMobileQueryModel private constructor(
    val fileUrl: String,
    val fileSize: Int,
    val fileMimeType: String,
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val dataModel: DataModel
) {
    /**
     * Builds a new params object on each call. The thumbnail list always holds exactly one size,
     * which is the media's own width and height. The data string is the Gson JSON of dataModel, so
     * its keys follow DataModel's property names, and a null caption or video follows Gson's null
     * handling.
     */
    fun toFileParamsSendbirdModel(gson: Gson): FileMessageParams {
        return FileMessageParams()
            .setFileUrl(fileUrl)
            .setFileSize(fileSize)
            .setMimeType(fileMimeType)
            .setThumbnailSizes(
                listOf(
                    FileMessage.ThumbnailSize(
                        thumbnailWidth,
                        thumbnailHeight,
                    )
                )
            )
            .setData(
                gson.toJson(dataModel)
            )
    }

    class DataModel private constructor(
        val mediaId: String,
        val caption: String?,
        val groupId: String,
        val width: Int,
        val height: Int,
        val video: Video?,
    ) {
        // Present only for video uploads
        class Video(
            val length: Int,
            val thumbnail: String
        ) {
            companion object {
                fun fromImageUploadMobileModelOrNull(
                    imageUploadMobileModel: ImageUploadMobileModel,
                ): Video? {
                    // This is an exact string match, so any other type, including "VIDEO/MP4",
                    // gets no video block.
                    if (imageUploadMobileModel.mimeType != "video/mp4") {
                        return null
                    }
                    // A missing thumbnail or length drops the whole video block instead of sending
                    // a partial one, so such an mp4 is sent without video data.
                    if (imageUploadMobileModel.thumbnail == null) {
                        return null
                    }
                    if (imageUploadMobileModel.videoLengthInSeconds == null) {
                        return null
                    }

                    return Video(
                        length = imageUploadMobileModel.videoLengthInSeconds,
                        thumbnail = imageUploadMobileModel.thumbnail,
                    )
                }
            }
        }

        companion object {
            fun fromImageUploadMobileModel(
                imageUploadMobileModel: ImageUploadMobileModel,
                groupId: String,
            ): DataModel {
                return DataModel(
                    mediaId = imageUploadMobileModel.id,
                    caption = imageUploadMobileModel.caption,
                    groupId = groupId,
                    width = imageUploadMobileModel.width,
                    height = imageUploadMobileModel.height,
                    video = Video.fromImageUploadMobileModelOrNull(imageUploadMobileModel),
                )
            }
        }
    }

    companion object {
        fun fromImageUploadMobileModel(
            imageUploadMobileModel: ImageUploadMobileModel,
            groupId: String,
        ): FileMessageParamsMobileQueryModel {
            return FileMessageParamsMobileQueryModel(
                fileUrl = imageUploadMobileModel.path,
                fileSize = imageUploadMobileModel.size.toInt(),
                fileMimeType = imageUploadMobileModel.mimeType,
                thumbnailWidth = imageUploadMobileModel.width,
                thumbnailHeight = imageUploadMobileModel.height,
                dataModel = DataModel.fromImageUploadMobileModel(imageUploadMobileModel, groupId)
            )
        }
    }
}
