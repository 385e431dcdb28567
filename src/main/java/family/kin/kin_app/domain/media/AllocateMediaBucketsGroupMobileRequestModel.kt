/*
 * Builds upload-allocation requests from captioned media. The group's create turns each
 * caption-to-file-path map entry into one nested request, so the list holds one item per entry, in
 * the map's iteration order. Each nested request reads its size from the file on disk and copies
 * the mime type and optional caption.
 */
package family.kin.kin_app.domain.media

import family.kin.kin_app.domain.chat.MediaCaptionModel
import java.io.File

class AllocateMediaBucketsGroupMobileRequestModel(val list: List<AllocateMediaBucketsMobileRequestModel>) {
    companion object {
        fun create(mapMediaCaptionFilePath: Map<MediaCaptionModel,String>): AllocateMediaBucketsGroupMobileRequestModel {
            val list = ArrayList<AllocateMediaBucketsMobileRequestModel>(mapMediaCaptionFilePath.size)
            mapMediaCaptionFilePath.entries.forEach { entry ->
                list.add(AllocateMediaBucketsMobileRequestModel.create(entry.key,entry.value))
            }
            return AllocateMediaBucketsGroupMobileRequestModel(list)
        }
    }

    class AllocateMediaBucketsMobileRequestModel(
        val mimeType: String,
        val size: Long,
        val captureDate: String?,
        val caption: String?
    ) {
        companion object {
            fun create(mediaCaptionModel: MediaCaptionModel,filePath:String): AllocateMediaBucketsMobileRequestModel {
                // The size is read when create runs, and File.length gives 0 for a missing file.
                // The capture date is always null here.
                return AllocateMediaBucketsMobileRequestModel(
                    mediaCaptionModel.mimeType,
                    File(filePath).length(),
                    null,
                    mediaCaptionModel.captionOrNull
                )
            }
        }
    }
}
