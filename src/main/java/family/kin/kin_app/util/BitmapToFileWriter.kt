/*
 * Contract for saving a bitmap to a path, optionally carrying EXIF metadata over.
 */
package family.kin.kin_app.util

import android.graphics.Bitmap

import family.kin.kin_app.util.mediaprocessing.ExifInterfaceWrapper

interface BitmapToFileWriter {
    fun writeBitmapToFile(bitmap: Bitmap, path: String, exif: ExifInterfaceWrapper?)
}
