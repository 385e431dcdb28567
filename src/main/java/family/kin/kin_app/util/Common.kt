/*
 * Static helpers used across the app: input checks, keyboard and text-change hooks, shared date
 * formatters, relative timestamps, bitmap downscaling with EXIF carry-over, file copying, network
 * checks, message dialogs and error display. A DateFormat extension above the class turns parse
 * failures into null. The companion holds mutable formatters and three lateinit dependencies,
 * which must be assigned before showDialogForError or copyExif is used. scaleBitmap calls
 * writeBitmapToFile, which calls copyExif. showMessageDialog and isNetworkAvailable call each
 * other, and their flags stop the loop.
 */
package family.kin.kin_app.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import family.kin.kin_app.R
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.mediaprocessing.ExifAttributesProvider
import family.kin.kinutils.extensions.getColorStateListFromAttr
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

// This file contains common extensions

fun DateFormat.parseOrNull(source: String): Date? = try {
    // Only ParseException is turned into null. Any other exception from parse still propagates.
    parse(source)
} catch (e: ParseException) {
    null
}

class Common {
    companion object {
        const val MAX_PROFILE_IMAGE_SIZE = 500
        const val MAX_POST_IMAGE_SIZE = 1440

        /**
         * Empty input returns false before the pattern runs. Anything else must match Android's
         * EMAIL_ADDRESS pattern as a whole.
         */
        fun isValidEmail(target: CharSequence): Boolean {
            if (TextUtils.isEmpty(target)) return false;
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }

        fun isValidName(target: String): Boolean {
            // Needs at least two characters: "Al" passes and "A" fails. Whitespace counts, so "  "
            // passes.
            return !TextUtils.isEmpty(target) && target.length >= 2
        }

        fun parseErrorBody(str: String): ErrorBody {
            // Expects a body shaped like {"error":{"code":...,"message":...}}. A missing "error"
            // object or a missing string field throws JSONException.
            val jObjError = JSONObject(str).getJSONObject("error")
            return ErrorBody(jObjError.getString("code"), jObjError.getString("message"))
        }

        fun showKeyboard(context: Context, view: View, hide: Boolean = false) {

            val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hide) {
                // Hiding needs the view's window token, and the 0 flag means no special hide
                // behaviour. Showing uses SHOW_IMPLICIT, an implicit request rather than a forced
                // one.
                keyboard.hideSoftInputFromWindow(view.windowToken, 0)
            } else {
                keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // A null Editable becomes the string "null" through Kotlin's nullable
                    // toString.
                    afterTextChanged.invoke(editable.toString())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }

        fun EditText.afterTextChangedAllowFirst(allowFirstEmission: Boolean, afterTextChanged: (String) -> Unit) {
            // The flag is captured per listener. Once the first change has been swallowed it stays
            // true, and every later change is passed on. With allowFirstEmission false, typing "a"
            // is dropped and then "ab" is delivered.
            var canEmitFirstEvent = allowFirstEmission
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The first change is swallowed unless the first emission is allowed
                    if (!canEmitFirstEvent) {
                        canEmitFirstEvent = true
                        return
                    }
                    afterTextChanged.invoke(editable.toString())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }

        /**
         * The quoted 'Z' is matched as a literal character, so no zone is read from the text.
         * Parsed times are taken in the formatter's default time zone.
         */
        var parser: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        var formatter: SimpleDateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
        var formatterFile: SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        /**
         * Day name plus hour and minute. getLastUpdatedText uses it for times between one and
         * seven days ago.
         */
        private var formatDay: SimpleDateFormat = SimpleDateFormat("EEEE HH:mm", Locale.getDefault())
        var formatStandard: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())

        /**
         * The background tint is set before the cast, so passing a view that isn't a
         * FloatingActionButton changes its tint and then throws ClassCastException. Enabled uses
         * the primary colour with an off-white icon. Disabled uses two neutral shades.
         */
        fun setFab(view: View, enabled: Boolean = false) {
            if (enabled) {
                view.backgroundTintList = ColorStateList.valueOf(view.context.getColorStateListFromAttr(R.attr.colorPrimary))
                (view as FloatingActionButton).supportImageTintList = ColorStateList.valueOf(view.context.getColorStateListFromAttr(R.attr.colorNeutral_offWhite))

            } else if (!enabled) {
                view.backgroundTintList = ColorStateList.valueOf(view.context.getColorStateListFromAttr(R.attr.colorNeutral_300))
                (view as FloatingActionButton).supportImageTintList = ColorStateList.valueOf(view.context.getColorStateListFromAttr(R.attr.colorNeutral_500))
            }

            (view as FloatingActionButton).isEnabled = enabled
        }

        /**
         * Builds a relative "last updated" label in ascending bands. Under 30 seconds gives just
         * now, then seconds, then minutes under an hour, then hours under a day. After that it
         * shows the weekday and time up to seven days, and the full date and time beyond seven
         * days. A null date gives the never string.
         */
        fun getLastUpdatedText(context: Context, datetime: Date?): String {
            if (datetime == null) {
                return context.getString(R.string.never)
            }

            // The timestamp is shifted by the default zone's offset before any difference is
            // taken. All the bands below compare this shifted time with the current time.
            var date = Date(getOffsetTime(datetime.time))
            val currentDate = Date()
            val different = currentDate.time - date.time

            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60

            // The divisions are integer divisions and truncate. A gap of 59 minutes 59 seconds
            // gives elapsedHours 0 and elapsedMinutes 59, so it is shown as 59 minutes.
            val elapsedHours = different / hoursInMilli
            val elapsedMinutes = different / minutesInMilli
            val elapsedSeconds = different / secondsInMilli

            if (elapsedSeconds < 30) {
                return context.getString(R.string.just_now)
            }

            //If we could show seconds, we put seconds.
            if (elapsedSeconds >= 30 && elapsedMinutes < 1) {
                return context.resources.getQuantityString(
                        R.plurals.second,
                        elapsedSeconds.toInt(),
                        elapsedSeconds.toInt()) + " " + context.getString(R.string.ago)
            }

            //If we could show minutes, we put minutes.
            if (elapsedHours < 1) {
                return context.resources.getQuantityString(
                        R.plurals.min,
                        elapsedMinutes.toInt(),
                        elapsedMinutes.toInt()) + " " + context.getString(R.string.ago)
            }

            val cal1 = Calendar.getInstance()
            val cal2 = Calendar.getInstance()
            cal2.time = date

            // Measures the same gap as a fractional number of days. A 90-minute gap gives
            // 5,400,000 / 86,400,000 = 0.0625 days, which is under 1, so it prints 1 hour. A
            // three-day gap falls through to formatDay.
            val diffms = (cal1.timeInMillis - cal2.timeInMillis).toFloat()
            val days = diffms / DateUtils.DAY_IN_MILLIS

            if (days < 1) {
                return context.resources.getQuantityString(
                        R.plurals.hour,
                        elapsedHours.toInt(),
                        elapsedHours.toInt()) + " " + context.getString(R.string.ago)
            } else if (days > 7) {
                return formatStandard.format(date)
            }
            return formatDay.format(date)
        }

        private fun getOffsetTime(date: Long): Long {
            val timeZone = TimeZone.getDefault()
            // getOffset takes the instant, so daylight saving at that moment is included. A zone
            // at +2 hours adds 7,200,000 ms, and a negative offset moves the time earlier.
            return date + timeZone.getOffset(date)
        }

        fun scaleBitmap(bm: Bitmap, size: Int, path: String, externalMediaPath: String? = null): Bitmap {
            var file = File(path)
            // Falls back to externalMediaPath only when path doesn't exist. EXIF is then read from
            // whichever file exists, but the output is always written to path.
            if (!file.exists() && externalMediaPath != null) {
                file = File(externalMediaPath)
            }
            var exif: ExifInterface? = null
            if (file.exists()) {
                try {
                    // Any failure while reading EXIF is printed and swallowed. The image is then
                    // saved without copied tags.
                    exif = ExifInterface(file.absolutePath)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

            }

            var width = bm.width
            var height = bm.height
            var scaleSize = size
            // Scaling starts only when the width exceeds size, and the longer side is brought down
            // to size. With size 1440, a 2880x1920 image becomes 1440x960. A 1500x3000 image
            // becomes 720x1440. A 1000x3000 image keeps its size because its width is not over
            // 1440.
            if (width > scaleSize) {

                if (width > height) {
                    val ratio = width.toFloat() / scaleSize
                    width = scaleSize
                    // The Int is divided by a Float ratio and truncated, so odd results round
                    // down. For example, 1500 / 2.083 gives 720.
                    height = (height / ratio).toInt()
                } else if (height > width) {
                    val ratio = height.toFloat() / scaleSize
                    height = scaleSize
                    width = (width / ratio).toInt()
                } else {
                    width = scaleSize
                    height = scaleSize
                }

                val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(bm, width, height, true)
                writeBitmapToFile(scaledBitmap, path, exif)
                return scaledBitmap
            }

            // An image that isn't scaled is still re-encoded as JPEG at path, and the same bitmap
            // instance is returned.
            writeBitmapToFile(bm, path, exif)
            return bm
        }

        private fun writeBitmapToFile(bitmap: Bitmap, path: String, exif: ExifInterface?) {
            // The JPEG is compressed into the stream before copyExif opens the same path, so the
            // EXIF pass reads the bytes already written.
            FileOutputStream(File(path)).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                if (exif != null) {
                    copyExif(exif, path, bitmap.width, bitmap.height)
                }
            }
        }

        @Deprecated("Use CopyExifManager instead")
        fun copyExif(oldExif: ExifInterface, newPath: String?, width: Int, height: Int) {

            // Depends on the lateinit exifAttributesProvider. If it hasn't been assigned, this
            // line throws UninitializedPropertyAccessException.
            val attributes = exifAttributesProvider.getAttributes()

            val oldOrientation: String? = oldExif.getAttribute(ExifInterface.TAG_ORIENTATION)
            val oldImageWidth: String? = oldExif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)
            val oldImageLength: String? = oldExif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)
            val oldBitsPerSample = ExifInterface.BITS_PER_SAMPLE_RGB
            // A null newPath throws NullPointerException here, before any tag is copied.
            val newExif = ExifInterface(newPath!!)
            for (attribute in attributes) {
                var value = oldExif.getAttribute(attribute)
                // Only tags present in the old EXIF are written. Tags it lacks are left as they
                // are in the new file.
                if (value != null) {
                    // Dimensions are taken from the new bitmap, not from the old file
                    if (attribute == ExifInterface.TAG_IMAGE_WIDTH) {
                        value = width.toString()
                    } else if (attribute == ExifInterface.TAG_IMAGE_LENGTH) {
                        value = height.toString()
                    }

                    newExif.setAttribute(attribute, value)
                }
            }

            // Writes the collected tags back into the file at newPath.
            newExif.saveAttributes()
        }

        fun copyFileToLocal(dest: File, source: AssetFileDescriptor) {

            // Both streams are closed by use. dest is created or overwritten with everything read
            // from the descriptor's stream.
            FileInputStream(source.fileDescriptor).use { input ->
                dest.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }

        @Deprecated("This is incorrect. It does not check if we have internet connection because we might have WIFI but without access to the internet")
        fun isNetworkAvailable(context: Context, showMessage: Boolean): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only checks that an active network exists. It does not check whether that network
            // actually reaches the internet.
            val isNetworkAvailable = cm.activeNetworkInfo != null

            if (!isNetworkAvailable && showMessage) {
                // checkNetwork = false stops showMessageDialog from calling isNetworkAvailable
                // again. Without it the two would call each other endlessly while offline.
                showMessageDialog(
                        context,
                        context.getString(R.string.no_network_error_title),
                        context.getString(R.string.no_network_error),
                        checkNetwork = false, showNetworkMessage = false
                )
            }

            return isNetworkAvailable
        }

        fun showMessageDialog(
                context: Context,
                title: String,
                message: String,
                checkNetwork: Boolean = true,
                showNetworkMessage: Boolean = true,
                okHandler: (() -> Unit)? = null
        ) {
            // With checkNetwork on and no network, this dialog is skipped. isNetworkAvailable
            // shows the no-network dialog instead, if showNetworkMessage is set.
            if (!checkNetwork || isNetworkAvailable(context, showNetworkMessage)) {
                var dialog = MaterialDialog(context)
                        .customView(R.layout.message_dialog)
                        .cancelOnTouchOutside(false)
                        .noAutoDismiss()

                val dialView = dialog.getCustomView()
                dialView.findViewById<Button>(R.id.btnDone).setOnClickListener {
                    dialog.dismiss()
                    // The handler runs after the dialog is dismissed, so it can open another
                    // dialog without overlapping this one.
                    okHandler?.invoke()
                }

                dialView.findViewById<TextView>(R.id.txtTitle).text = title
                dialView.findViewById<TextView>(R.id.txtMessage).text = message

                dialog.show()
            }
        }

        fun showDialogForError(context: FragmentActivity?, error: Resource.Failure, onDismissAction: (() -> Unit)? = null) {
            if (context == null) {
                return
            }

            // runBlocking blocks the calling thread until the mapping and the handler lambda
            // finish. A null activity returns before any of this runs.
            runBlocking {
                errorResourceMapper.map(error) {
                    uiErrorHandler.handle(context, it, onDismissAction)
                }
            }

        }

        fun showDialogForError(context: FragmentActivity?, error: Throwable, onDismissAction: (() -> Unit)? = null) {
            if (context == null) {
                return
            }

            // Uses the same lateinit mapper and handler as the Failure overload, but calls map
            // directly without a coroutine.
            errorResourceMapper.map(error) {
                uiErrorHandler.handle(context, it, onDismissAction)
            }
        }

        fun canUploadMedia(fileSizeBytes: Long): Boolean {
            // Bytes are divided by 1,048,576 to get MiB. For example, 52,428,800 bytes is 50.0.
            // The limit is inclusive, so a size equal to MAX_UPLOAD_SIZE_MB is still allowed.
            val sizeMB = fileSizeBytes.toFloat() / (1024 * 1024)
            return sizeMB <= Constants.MAX_UPLOAD_SIZE_MB
        }

        fun emojiFilter(): Array<InputFilter> = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            for (index in start until end) {
                var type = Character.getType(source[index])

                // One match rejects the whole inserted chunk, not just that character. Pasting
                // "hi" followed by an emoji drops all of it, because the emoji is stored as a
                // surrogate pair. Returning null keeps the input as typed.
                if (type == Character.SURROGATE.toInt() || type == Character.NON_SPACING_MARK.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return@InputFilter ""
                }
            }
            null
        })

        /**
         * The key codes for the digit keys 0 to 9, ten entries in order.
         */
        val keyCodes: List<Int> = arrayListOf<Int>(
                KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2,
                KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5,
                KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8,
                KeyEvent.KEYCODE_9
        )

        /**
         * These three are shared across the whole process through the companion. They must be
         * assigned before the error dialogs or copyExif run.
         */
        lateinit var uiErrorHandler: UiErrorHandler
        lateinit var errorResourceMapper: ErrorMapper
        lateinit var exifAttributesProvider: ExifAttributesProvider
    }

}
