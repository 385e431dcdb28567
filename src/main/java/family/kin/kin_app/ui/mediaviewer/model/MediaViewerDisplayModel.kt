/*
 * Builds what the media viewer displays from a parcelable media model, choosing the subclass by
 * MIME type: four image types give Image and "video/mp4" gives VideoMp4. Both subclasses carry the
 * same five fields unchanged. Factory.create is the only dispatch point, and any other MIME type
 * throws IllegalStateException. Equality and hashing use uuid alone, so hash-based collections
 * treat models with the same uuid as one item.
 */
package family.kin.kin_app.ui.mediaviewer.model

sealed class MediaViewerDisplayModel(
    val uuid: String,
    val filePath: String,
    val mimeType: String,
    val dateFormatted: String?,
    val caption: String?
) {
    /**
     * Only uuid is compared, so an Image and a VideoMp4 with the same uuid are equal even if their
     * path, caption or date differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is MediaViewerDisplayModel) {
            return false
        }

        return other.uuid == this.uuid
    }

    /**
     * Hashes uuid alone to match equals. For example, the result is 31 * 17 + uuid.hashCode(),
     * which is 527 + uuid.hashCode().
     */
    override fun hashCode(): Int {
        var result = 17

        result = 31 * result + uuid.hashCode()

        return result
    }

    class Factory(val model: MediaViewerMediaModel) {

        fun create(): MediaViewerDisplayModel {
            return model.let {
                // Matching is exact and case-sensitive, so "IMAGE/PNG" or a type with parameters
                // falls through to else and throws.
                when (it.mimeType) {

                    // image

                    "image/jpeg" ->
                        Image.from(it)
                    "image/gif" ->
                        Image.from(it)
                    "image/jpg" ->
                        Image.from(it)
                    "image/png" ->
                        Image.from(it)

                    // video

                    "video/mp4" ->
                        VideoMp4.from(it)

                    else -> throw IllegalStateException("mimeType not supported: ${model.mimeType}")
                }
            }
        }
    }

    class Image(
        uuid: String,
        filePath: String,
        mimeType: String,
        dateFormatted: String?,
        caption: String?
    ) : MediaViewerDisplayModel(
        uuid,
        filePath,
        mimeType,
        dateFormatted,
        caption
    ) {

        companion object {
            /**
             * Copies id into uuid and captureDate into dateFormatted as they are; no date
             * formatting happens here.
             */
            fun from(mediaViewerMediaModel: MediaViewerMediaModel): Image {
                return Image(
                    mediaViewerMediaModel.id,
                    mediaViewerMediaModel.filePath,
                    mediaViewerMediaModel.mimeType,
                    mediaViewerMediaModel.captureDate,
                    mediaViewerMediaModel.caption
                )
            }
        }
    }

    class VideoMp4(
        uuid: String,
        filePath: String,
        mimeType: String,
        dateFormatted: String?,
        caption: String?
    ) : MediaViewerDisplayModel(
        uuid,
        filePath,
        mimeType,
        dateFormatted,
        caption
    ) {

        companion object {

            /**
             * Uses the same field mapping as Image.from, so the two subclasses differ only in
             * type.
             */
            fun from(mediaViewerMediaModel: MediaViewerMediaModel): VideoMp4 {
                return VideoMp4(
                    mediaViewerMediaModel.id,
                    mediaViewerMediaModel.filePath,
                    mediaViewerMediaModel.mimeType,
                    mediaViewerMediaModel.captureDate,
                    mediaViewerMediaModel.caption
                )
            }
        }
    }
}
