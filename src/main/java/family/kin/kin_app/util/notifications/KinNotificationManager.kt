/*
 * Posts a push notification. It builds the Notification, takes the channel data from the provider,
 * makes sure the channel is registered, and then posts the notification under that channel's tag
 * and id.
 */
package family.kin.kin_app.util.notifications

import android.app.NotificationManager

class KinNotificationManager(
    private val notificationManager: NotificationManager,
    private val notificationAndNotificationChannelDataProvider: NotificationAndNotificationChannelDataProvider,
    private val notificationBuilder: NotificationBuilder,
    private val notificationChannelFactory: NotificationChannelFactory
) {

    /**
     * If build() throws, no channel is registered and nothing is posted, because build() runs
     * first when the KinNotification is created.
     */
    @Throws(NotificationDataMalformedException::class)
    fun processPushNotification() {
        sendNotification(
            KinNotification(
                notification = notificationBuilder.build(),
                channelDataModel = notificationAndNotificationChannelDataProvider.toNotificationChannelDataModel()
            )
        )
    }

    private fun sendNotification(kinNotification: KinNotification) {
        // This runs before notify() because Android does not show a notification whose channel
        // does not exist.
        notificationChannelFactory.createChannelIfNecessary(
            notificationManager = notificationManager,
            kinNotification = kinNotification
        )
        // Posting again with the same tag and id replaces the earlier notification instead of
        // adding a second one.
        notificationManager.notify(
            kinNotification.channelDataModel.tag,
            kinNotification.channelDataModel.id,
            kinNotification.notification
        )
    }

}
