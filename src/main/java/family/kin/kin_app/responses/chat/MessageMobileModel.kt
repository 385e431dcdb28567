/*
 * Holds one chat message for mobile use: ids, timestamps, body and sender, plus metadata parsed
 * from JSON strings. The companion factories use Gson to build DataModel and FileDataModel from
 * those strings. When parsing throws, DataModel falls back to an empty instance with width and
 * height of -1, while FileDataModel yields null. Because DataModel's constructor is private, a new
 * future-message state is set by copying an existing instance. The video is reached only through
 * getVideoOrNull.
 */
package family.kin.kin_app.responses.chat

import com.google.gson.Gson

data class MessageMobileModel (
    val messageId: Long,

    val channelUrl: String,

    val createdAt: Long,

    val updatedAt: Long,

    val contentBody: String,

    val senderName: String,

    val senderUserId: String,

    val dataModel: DataModel,

    val fileDataModel: FileDataModel?,

    val lastMessageMobileModel: LastMessageMobileModel?
) {

    data class LastMessageMobileModel (
        val messageType: LastMessageType,
        val messageId: Long,
        val date: Long,
        val subtitle: String,
        val isFutureMessage: Boolean,
        val futureMessageReadUserIds: List<String>?,
        val sender: String
    )

    /**
     * Each case is a single object, so a when on the type can list all three without an else
     * branch.
     */
    sealed class LastMessageType {
        object TextMessage : LastMessageType()
        object ImageMessage : LastMessageType()
        object VideoMessage : LastMessageType()
    }

    /**
     * Code outside the class cannot call this constructor, so the companion functions are the way
     * to build an instance here.
     */
    class DataModel private constructor(
        val mediaId: String?,
        val caption: String?,
        val groupId: String?,
        val width: Int,
        val height: Int,
        private val video: Video?,
        val futureMessage: FutureMessage?
    ) {
        class Video(
            val length: Int,
            val thumbnail: String,
        )

        class FutureMessage(val createdAt: String, val readUserIds: List<String>?)

        // Only exposes the video when it carries a thumbnail.
        fun getVideoOrNull(): Video? {
            /**
             * The safe call also yields null when video itself is null, so both cases return null.
             */
            return if (this.video?.thumbnail == null) {
                null
            } else {
                this.video
            }
        }


        companion object {
            /**
             * Every field is val, so this returns a new instance that copies all values except
             * futureMessage.
             */
            fun fromExistingDataModelUpdateFutureMessage(
                existingDataModel: DataModel,
                futureMessage: FutureMessage,
            ): DataModel {
                return DataModel(
                    mediaId = existingDataModel.mediaId,
                    caption = existingDataModel.caption,
                    groupId = existingDataModel.groupId,
                    width = existingDataModel.width,
                    height = existingDataModel.height,
                    video = existingDataModel.video,
                    futureMessage = futureMessage
                )
            }

            fun fromDataAsJson(dataAsJson: String, gson: Gson): DataModel {
                return try {
                    // For malformed input such as "{", Gson throws, and the catch returns nulls
                    // with -1 dimensions.
                    gson.fromJson(dataAsJson, DataModel::class.java)
                } catch (_: Exception) {
                    DataModel(
                        mediaId = null,
                        caption = null,
                        groupId = null,
                        width = -1,
                        height = -1,
                        video = null,
                        futureMessage = null
                    )
                }
            }
        }
    }

    class FileDataModel(
        val fileUrl: String,
        val fileSize: Int,
        val fileMimeType: String,
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
    ) {
        companion object {
            /**
             * A parse failure gives null here rather than a placeholder, which matches the
             * nullable fileDataModel field.
             */
            fun fromJson(dataAsJson: String, gson: Gson): FileDataModel? {
                return try {
                    gson.fromJson(dataAsJson, FileDataModel::class.java)
                } catch (_: Exception) {
                    null
                }
            }
        }
    }
}
