/*
 * Derives a creation date, a MIME type and a file extension from a Uri, and each returns null on a
 * null Uri or context. The MIME type is tried in turn from the ContentResolver, then from the
 * Uri's extension via MimeTypeMap, then from a video check that falls back to video/mp4.
 * getFileExtension builds on that result. The date comes from the EXIF DateTime tag, read through
 * the resolver's input stream.
 */
package family.kin.kin_app.extensions

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import family.kin.kin_app.util.ExifHelper
import family.kin.kin_app.util.Util
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.parseOrNull
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Deprecated(
    """Use UriManager instead""",
    level = DeprecationLevel.WARNING
)
fun Uri?.getCreationDateOrNull(context: Context?): Date? {
    if (this == null) {
        logWarn("Unable to get creation date from Uri: Uri is null")

        return null
    }

    if (context == null) {
        logWarn("Unable to get creation date from Uri: context is null")

        return null
    }

    try {
        // The pattern matches the EXIF layout, which uses colons inside the date part as well as
        // the time.
        val simpleDateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())

        // use closes the stream once the tag is read; a missing stream or tag gives null.
        val inputStream = context.contentResolver.openInputStream(this) ?: return null
        val date = inputStream.use {
            ExifHelper
                .fromInputStream(inputStream)
                .getAttribute("DateTime")
        } ?: return null

        return simpleDateFormat.parseOrNull(date)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return null
}

@Deprecated(
    """Use UriManager instead""",
    level = DeprecationLevel.WARNING
)
fun Uri?.getMimeTypeOrNull(context: Context?): String? {
    if (this == null) {
        logWarn("Unable to get MimeType from Uri: Uri is null")
        return null
    }

    if (context == null) {
        logWarn("Unable to get MimeType from Uri: context is null")
        return null
    }

    return context.contentResolver?.getType(this)
        ?: mimeTypeFromUrl(this)
        ?: isVideoUri(context, this)
}

private fun mimeTypeFromUrl(uri: Uri): String? {
    val fileExtension =
        MimeTypeMap.getFileExtensionFromUrl(uri.toString())

    // Lowercased so that a name ending in .JPG maps the same as .jpg.
    return MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
}

private fun isVideoUri(context: Context, uri: Uri): String? {
    // True when either the Util check passes or the Uri text contains "video"; such a Uri is then
    // reported as video/mp4.
    val isVideo = Util.isVideo(context, uri) || uri.toString().contains("video")
    return if (isVideo) "video/mp4" else null
}

@Deprecated(
    """Use UriManager instead""",
    level = DeprecationLevel.WARNING
)
fun Uri?.getFileExtension(context: Context?): String? {
    if (this == null) {
        logWarn("Unable to get MimeType from Uri: Uri is null")
        return null
    }

    if (context == null) {
        logWarn("Unable to get MimeType from Uri: context is null")
        return null
    }

    return try {
        val mime = getMimeTypeOrNull(context)

        if (mime.isNullOrBlank()) {
            return null
        }

        // Takes the text after the last slash, so image/jpeg gives .jpeg; a type with no slash is
        // used whole, because indexOfLast gives -1 and -1 + 1 is 0.
        return '.' +
                mime.substring(
                    mime.indexOfLast { it == '/' } + 1
                )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
