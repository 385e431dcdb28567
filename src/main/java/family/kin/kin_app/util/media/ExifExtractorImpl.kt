/*
 * Opens the Uri through the ContentResolver, builds an ExifInterface from the stream and wraps it
 * in ExifInterfaceWrapperImpl. The path overload parses the string into a Uri and delegates to the
 * Uri overload. Any exception becomes an EXIF_EXTRACTION_ERROR resource instead of propagating.
 */
package family.kin.kin_app.util.media

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.mediaprocessing.ExifInterfaceWrapper
import family.kin.kin_app.util.mediaprocessing.ExifInterfaceWrapperImpl

class ExifExtractorImpl(
        private val context: Context,
        private val errorModelFactory: ErrorModelFactory) : ExifExtractor {

    override fun extract(uri: Uri): Resource<ExifInterfaceWrapper> {
        try {
            // A null stream is turned into an exception so that it reaches the same error path.
            val inputStream = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("InputStream cannot be null")
            // use closes the stream when the block returns, even if building the ExifInterface
            // throws.
            return inputStream.use { ExifInterfaceWrapperImpl(ExifInterface(it)).toResourceSuccess() }
        } catch (e: Exception) {
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.EXIF_EXTRACTION_ERROR)
        }
    }

    override fun extract(pathToFile: String): Resource<ExifInterfaceWrapper> {
        try {
            val uri = Uri.parse(pathToFile)
            return this.extract(uri)
        } catch (e: Exception) {
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.EXIF_EXTRACTION_ERROR)
        }
    }


}
