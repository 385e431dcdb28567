/*
 * Returns null when no model is given and the current time when the image was just taken.
 * Otherwise it reads the EXIF DateTime tag from the Uri's stream and passes the value to
 * parseOrNull. A null stream or a missing tag also gives null.
 */
package family.kin.kin_app.util.media

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.util.ExifHelper
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.parseOrNull
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageMediaDateRetriever(private val context: Context) : MediaDateRetriever {
    override fun provideDate(model: UriIsMediaTakenNowModel?): Date? {
        if (model == null) {
            logWarn("Unable to get creation date from Uri: Uri is null")
            return null
        }

        if (model.takenNow) return Date()

        try {
            // EXIF DateTime separates year, month and day with colons, so this pattern differs
            // from ISO dates.
            val sdf = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
            val inputStream = context.contentResolver.openInputStream(model.uri)
            inputStream?.use {
                val exif = ExifHelper.fromInputStream(inputStream)
                val date = exif.getAttribute(ExifInterface.TAG_DATETIME)
                date?.let {
                    return sdf.parseOrNull(it)
                }
            }
        } catch (ex: FileNotFoundException) {
            // Only file and I/O errors are caught here; they are printed and fall through to the
            // null result.
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return null
    }
}
