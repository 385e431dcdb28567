/*
 * Declares copying EXIF attributes from an existing image onto the file at a new path, using new
 * dimensions.
 */
package family.kin.kin_app.util.mediaprocessing

import androidx.exifinterface.media.ExifInterface
import java.io.IOException

interface CopyExifManager {
    @Throws(IOException::class)
    fun copyExif(
        oldExif: ExifInterface,
        newPath: String,
        width: Int,
        height: Int
    )
}
