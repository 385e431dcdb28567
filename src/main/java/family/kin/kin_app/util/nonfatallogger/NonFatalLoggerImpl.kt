/*
 * Sends non-fatal throwables to Firebase Crashlytics through one shared object. init() has to run
 * first and only once, because a second call throws IllegalArgumentException. Before that, both
 * log methods drop their input.
 */
package family.kin.kin_app.util.nonfatallogger

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import family.kin.kin_app.domain.error.BitmapDecodeErrorModel

object NonFatalLoggerImpl : NonFatalLogger {

    /**
     * Stays null until init() runs, and init() also checks it to refuse a second initialization.
     */
    private var instance: FirebaseCrashlytics? = null

    fun init() {
        // This ensures that init is only called once.
        if (instance != null) throw IllegalArgumentException("Do not initialize FirebaseCrashlytics more than once")
        instance = FirebaseCrashlytics.getInstance()
    }

    override fun log(e: Throwable) {
        // Nothing is recorded until init() has been called
        instance?.recordException(e)
    }

    override fun logBitmapFactoryDecodeFileError(path: String, uri: Uri?) {
        // The model is built from uri even before init() has run. The failure is then recorded as
        // a NullPointerException whose message holds the path and the model's string form.
        val errorModel = BitmapDecodeErrorModel.fromMediaUri(
            uri = uri
        )

        instance?.recordException(
            NullPointerException(
                "BitmapFactory.decodeFile($path) returned null // errorModel: $errorModel"
            )
        )
    }
}
