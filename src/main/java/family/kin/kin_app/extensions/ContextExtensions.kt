/*
 * Context and Intent helpers: starting dependency injection, showing toasts, building and starting
 * activity intents, and checking whether an incoming intent came from the share extension or a
 * push notification. The background-thread toast variants post the plain ones onto the main
 * looper, so the same length rules apply to them.
 */
package family.kin.kin_app.extensions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import family.kin.kin_app.di.KoinStarterManagerProductionImpl
import family.kin.kin_app.ui.shareextension.ShareExtensionIntentReceiverActivity

fun Application.initDi() {
    KoinStarterManagerProductionImpl().startKoin(this)
}

fun Context?.showToast(toastMessage: String) {
    this ?: return
    // Messages under 20 characters get a short toast: "Saved" (5 characters) is short, while a
    // message of exactly 20 characters is long.
    val durationLength = if (toastMessage.length < 20) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    Toast.makeText(this, toastMessage, durationLength).show()
}

fun Context?.showLongToast(toastMessage: String) {
    this ?: return
    Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show()
}

fun Context?.showToastBackgroundThread(toastMessage: String) {
    this ?: return
    // Posting to the main looper lets callers on any thread show the toast; the null check runs on
    // the calling thread.
    Handler(Looper.getMainLooper()).post { showToast(toastMessage) }
}

fun Context?.showLongToastBackgroundThread(toastMessage: String) {
    this ?: return
    Handler(Looper.getMainLooper()).post { showLongToast(toastMessage) }
}

/**
 * Creates an intent for the activity [T], configured by [body].
 */
inline fun <reified T : Activity> Context.intentFor(body: (Intent) -> Unit): Intent {
    return Intent(this, T::class.java).apply { body.invoke(this) }
}

inline fun <reified T : Activity> Context.startActivity(body: (Intent) -> Unit) {
    val intent = Intent(this, T::class.java)
    body.invoke(intent)
    startActivity(intent)
}

fun Intent?.isShareFunctionalityIntent(): Boolean {
    this ?: return false
    // The extra must exist and pass ShareExtensionIntentReceiverActivity's key check; a missing
    // extra or a null intent gives false.
    val key = this.getStringExtra("intent_key_share_extension_functionality") ?: return false
    return ShareExtensionIntentReceiverActivity.isShareExtensionIntentReceiverActivityKey(key)
}

fun Intent?.isPushNotificationIntent(): Boolean {
    this ?: return false
    // Any non-null serializable value under this key counts, whatever its type.
    return this.getSerializableExtra("intent_key_push_notification_data") != null
}
