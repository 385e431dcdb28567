/*
 * Exposes one PendingIntent, used as a notification's tap action.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.app.PendingIntent

/**
 * Wrapper for [PendingIntent].
 */
interface PendingIntentWrapper {

    val pendingIntent: PendingIntent
}
