/*
 * Registers the model's channel, then posts its notification.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.app.NotificationManager

import family.kin.kin_app.domain.notification.KinNotificationChannelMobileModel

class NotificationManagerWrapperImpl(
    private val notificationManager: NotificationManager
) : NotificationManagerWrapper {

    override fun sendNotification(
        kinNotificationChannelMobileModel: KinNotificationChannelMobileModel
    ) {
        // Runs first so the channel exists when notify posts to it. Calling it again for an
        // existing channel id does not recreate the channel.
        notificationManager.createNotificationChannel(
            kinNotificationChannelMobileModel.notificationChannelWrapper.notificationChannel
        )

        // A later call with the same tag and id replaces this notification.
        notificationManager.notify(
            kinNotificationChannelMobileModel.channelTag,
            kinNotificationChannelMobileModel.notificationId,
            kinNotificationChannelMobileModel.notificationWrapper.provideNotification()
        )
    }
}
