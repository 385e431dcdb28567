package family.kin.kin_app.util

import android.graphics.Bitmap

import androidx.exifinterface.media.ExifInterface

import family.kin.kin_app.util.mediaprocessing.CopyExifManager
import family.kin.kin_app.util.mediaprocessing.ExifInterfaceWrapper

import java.io.File
import java.io.FileOutputStream

class BitmapToFileWriterImpl(private val copyExifManager: CopyExifManager) : BitmapToFileWriter {

    override fun writeBitmapToFile(bitmap: Bitmap, path: String, exif: ExifInterfaceWrapper?) {
        val file = File(path)
        val outputStream = FileOutputStream(file)
        outputStream.use {
            // Saved as JPEG at quality 100, overwriting any existing file; use closes the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // The source's tags, such as when and where it was taken, are written into the saved JPEG
        // with the bitmap's size. Its pixels were decoded already turned upright, so the copy's
        // orientation is normal.
        exif?.provideExif()?.let {
            it.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            copyExifManager.copyExif(it, path, bitmap.width, bitmap.height)
        }
    }
}
