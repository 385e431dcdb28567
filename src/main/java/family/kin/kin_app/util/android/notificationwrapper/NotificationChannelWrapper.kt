/*
 * Holds one NotificationChannel behind an interface, read through notificationChannel.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.app.NotificationChannel

/**
 * Wrapper for [NotificationChannel].
 */
interface NotificationChannelWrapper {

    val notificationChannel: NotificationChannel
}
