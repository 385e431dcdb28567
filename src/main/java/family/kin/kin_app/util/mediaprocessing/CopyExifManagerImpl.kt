/*
 * Builds the attribute map from the old EXIF through the factory, writes each entry into an
 * ExifInterface opened on the new file, then saves them to that file.
 */
package family.kin.kin_app.util.mediaprocessing

import androidx.exifinterface.media.ExifInterface
import java.io.IOException

class CopyExifManagerImpl(private val exifAttributesMapFactory: ExifAttributesMapFactory) :
    CopyExifManager {
    @Throws(IOException::class)
    override fun copyExif(
        oldExif: ExifInterface,
        newPath: String,
        width: Int,
        height: Int
    ) {
        // An empty path fails with IllegalArgumentException before any file is opened.
        require(newPath.isNotEmpty())

        val oldAttributes = exifAttributesMapFactory.create(
            oldExif,
            width,
            height
        )
        val newExif = ExifInterface(newPath)

        oldAttributes.forEach { (key, value) -> newExif.setAttribute(key, value) }

        newExif.saveAttributes()
    }
}
