/*
 * Declares building a map from tag names to values out of old EXIF data and new image dimensions.
 */
package family.kin.kin_app.util.mediaprocessing

import androidx.exifinterface.media.ExifInterface

interface ExifAttributesMapFactory {
    fun create(
        oldExif: ExifInterface,
        width: Int,
        height: Int
    ): Map<String, String>
}
