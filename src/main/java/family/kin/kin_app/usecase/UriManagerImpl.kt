/*
 * Implements UriManager on Android by reading through the context's ContentResolver. Each public
 * method turns a null URI into a logged warning and a null or false result, and catches I/O errors
 * by printing the stack trace. The MIME type is resolved by a fallback chain: the resolver's type,
 * then the file extension, then a video guess. getFileExtension builds its answer from that chain.
 */
package family.kin.kin_app.usecase

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import android.webkit.MimeTypeMap
import family.kin.kin_app.util.ExifHelper
import family.kin.kin_app.util.Util
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.parseOrNull
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UriManagerImpl(
    private val context: Context,
) : UriManager {
    override fun createOrNull(uriString: String): Uri? {
        return try {
            Uri.parse(uriString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the EXIF DateTime tag from the stream the resolver opens and parses it with the EXIF
     * colon-separated pattern. The result stays null when no stream opens, the tag is absent or
     * parsing yields nothing. Only FileNotFoundException and IOException are caught, so other
     * exceptions propagate.
     */
    override fun getCreationDateOrNull(uri: Uri?): Date? {
        var createdAt: Date? = null
        if (uri == null) {
            logWarn("UriManagerImpl: uri is null")
            return null
        }
        try {
            val sdf = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
            val ins: InputStream =
                context.contentResolver.openInputStream(uri) ?: return createdAt
            ins.use { stream ->
                val exif = ExifHelper.fromInputStream(stream)
                exif.getAttribute(ExifInterface.TAG_DATETIME)?.let {
                    createdAt = sdf.parseOrNull(it)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return createdAt
    }

    /**
     * Wraps the path with Uri.parse and delegates to the URI overload; any exception yields null.
     */
    override fun getMimeTypeOrNull(filePath: String): String? = try {
        getMimeTypeOrNull(Uri.parse(filePath))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun getMimeTypeOrNull(uri: Uri?): String? {
        if (uri == null) {
            logWarn("UriManagerImpl: uri is null")
            return null
        }
        val contentResolver = context.contentResolver
        return (contentResolver?.getType(uri) ?: mimeTypeFromExtension(uri))
            ?: videoMimeTypeOrNull(uri)
    }

    /**
     * The extension is lowercased with Locale.ROOT so "JPG" finds the same entry as "jpg".
     */
    private fun mimeTypeFromExtension(uri: Uri): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            extension.lowercase(Locale.ROOT)
        )
    }

    /**
     * As a last resort, any URI that Util.isVideo accepts, or whose text contains "video", is
     * reported as video/mp4.
     */
    private fun videoMimeTypeOrNull(uri: Uri): String? =
        if (Util.isVideo(context, uri) || uri.toString().contains("video")) "video/mp4" else null

    override fun getFileExtension(uri: Uri?): String? {
        if (uri == null) {
            logWarn("UriManagerImpl: uri is null")
            return null
        }
        return try {
            val mimeType = getMimeTypeOrNull(uri)
            // The extension is the MIME subtype with a leading dot: "video/mp4" gives ".mp4".
            if (mimeType.isNullOrBlank()) return null
            "." + mimeType.substringAfterLast('/')
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getHasBytesToReadOrFalse(uri: Uri?): Boolean {
        if (uri == null) {
            logWarn("UriManagerImpl: uri is null")
            return false
        }
        return try {
            val ins: InputStream =
                context.contentResolver.openInputStream(uri) ?: return false
            // available() only estimates the bytes readable without blocking, so a stream with
            // content can still report 0 and give false.
            ins.use { it.available() != 0 }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
