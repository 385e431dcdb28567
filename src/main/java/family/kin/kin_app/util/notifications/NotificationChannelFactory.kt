/*
 * Registers the channel for a notification with NotificationManager before that notification is
 * posted.
 */
package family.kin.kin_app.util.notifications

import android.app.NotificationManager

@Deprecated(message = "To be replaced")
interface NotificationChannelFactory {
    fun createChannelIfNecessary(
        notificationManager: NotificationManager,
        kinNotification: KinNotification
    )
}
