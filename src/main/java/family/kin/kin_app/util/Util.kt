/*
 * Static Android helpers that read the default display's height, hide the soft keyboard for the
 * focused view, format dates as display text or UTC timestamps, and decide from a URI's MIME type
 * whether it points at a video.
 */
package family.kin.kin_app.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class Util {
    companion object {
        /**
         * Returns size.y, the pixel height the default display reports through getSize.
         */
        fun getScreenHeightPx(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)

            return size.y
        }

        @Deprecated("Use extension method on Activity instead")
        fun hideKeyboard(activity: Activity) {
            // Without a focused view there is no window token to pass, so nothing is hidden.
            if (activity.currentFocus != null) {
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }

        @Deprecated("Do not use, might lead to crashes")
        fun dateToSimpleString(date: Date?): String {
            val date1 = date ?: Date()
            return SimpleDateFormat("dd MMM yyy").format(date1)
        }


        /**
         * Uses UTC with milliseconds, e.g. epoch 0 becomes 1970-01-01T00:00:00.000Z; a new
         * formatter is built on each call.
         */
        fun formatDateForWSLong(date: Date): String {
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").also { format ->
                format.timeZone = utcZone
            }.format(date)
        }

        val utcZone: TimeZone = TimeZone.getTimeZone("UTC")

        private fun fileRequiresProvider(uri: Uri): Boolean =
            uri.scheme?.startsWith(ContentResolver.SCHEME_CONTENT) ?: false

        /**
         * content: URIs get their MIME type from the content resolver, and other URIs guess it
         * from the path's file name; a null type yields false.
         */
        fun isVideo(content: Context, uri: Uri): Boolean {
            val mimeType = if (fileRequiresProvider(uri)) {
                content.contentResolver.getType(uri)
            } else {
                uri.path?.let { path ->
                    URLConnection.guessContentTypeFromName(path)
                }
            }
            // The match is a case-insensitive substring, so "video/mp4" and "VIDEO/webm" both
            // count.
            return mimeType?.lowercase()?.contains("video") ?: false
        }

    }
}
