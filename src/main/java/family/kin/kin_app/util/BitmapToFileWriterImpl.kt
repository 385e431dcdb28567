package family.kin.kin_app.util

import android.graphics.Bitmap

import family.kin.kin_app.util.mediaprocessing.ExifInterfaceWrapper

import java.io.File
import java.io.FileOutputStream

class BitmapToFileWriterImpl : BitmapToFileWriter {

    override fun writeBitmapToFile(bitmap: Bitmap, path: String, exif: ExifInterfaceWrapper?) {
        val file = File(path)
        val outputStream = FileOutputStream(file)
        outputStream.use {
            // Saved as JPEG at quality 100, overwriting any existing file; use closes the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }
}
