package family.kin.kin_app.util.nonfatallogger

import android.net.Uri

/**
 * This is a wrapper around FirebaseCrashlytics.
 *
 * This is for non-fatal exceptions that don't crash the app.
 */
interface NonFatalLogger {
    fun log(e: Throwable)
    /**
     * The path goes into the recorded message; uri is nullable.
     */
    fun logBitmapFactoryDecodeFileError(path: String, uri: Uri?)
}
