/*
 * Copies each media item's file into one destination directory and returns new items whose
 * currentMediaPath points at the copies, with every other field kept through the data-class copy.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class TransferFileUsecase(
    private val destinationDirectoryPath: String,
) {
    operator fun invoke(mediaItemsModel: MediaItemsModel): MediaItemsModel {
        // An exception from any single copy propagates, so no partial list is returned.
        val mediaItems = mediaItemsModel.mediaItems.map {
            it.copy(currentMediaPath = copy(it))
        }
        return MediaItemsModel(mediaItems)
    }

    fun copy(mediaItemModel: MediaItemModel): String {
        val src = File(mediaItemModel.currentMediaPath)
        val dstDir = File(destinationDirectoryPath)
        // mkdir creates only the last path level; if the parent is missing, the check below throws
        // IllegalStateException.
        if (!dstDir.exists()) {
            dstDir.mkdir()
        }
        check(dstDir.exists() && dstDir.isDirectory)
        val sep = File.separator
        // The file name is the text after the last separator, or the whole path if there is none:
        // "/a/b/pic.jpg" has its last separator at index 4, so the name is "pic.jpg".
        val mediaFileName = run {
            var strEndIndex = 0
            for (i in mediaItemModel.currentMediaPath.length - 1 downTo 0) {
                if (mediaItemModel.currentMediaPath[i].toString() != File.separator) continue

                strEndIndex = i + 1
                break
            }
            mediaItemModel.currentMediaPath.substring(strEndIndex)
        }
        val dstFilePath = "$destinationDirectoryPath$sep$mediaFileName"
        // An existing file at the destination path is truncated and overwritten.
        val fos = FileOutputStream(dstFilePath)
        fos.use { output -> FileInputStream(src).use { input -> input.copyTo(output) } }
        return dstFilePath
    }
}
