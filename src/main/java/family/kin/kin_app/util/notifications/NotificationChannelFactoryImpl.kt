/*
 * Registers a channel built from the notification's channel data on every call, without checking
 * first whether it exists.
 */
package family.kin.kin_app.util.notifications

import android.app.NotificationChannel
import android.app.NotificationManager

@Deprecated(message = "To be replaced")
class NotificationChannelFactoryImpl : NotificationChannelFactory {
    override fun createChannelIfNecessary(
        notificationManager: NotificationManager,
        kinNotification: KinNotification
    ) {
        // If the channel id already exists, Android keeps the existing importance and only updates
        // the name and description.
        notificationManager.createNotificationChannel(
            buildChannel(
                kinNotification = kinNotification
            )
        )
    }

    fun buildChannel(kinNotification: KinNotification): NotificationChannel =
        NotificationChannel(
            kinNotification.channelDataModel.channelId,
            kinNotification.channelDataModel.channelName,
            kinNotification.channelDataModel.importance
        ).apply {
            description = kinNotification.channelDataModel.description
            // Turns off launcher badges for every channel built here, whatever the channel data
            // says.
            setShowBadge(false)
        }
}
