/*
 * Turns a push notification model, a pending intent and display config into a finished
 * NotificationWrapper ready for posting.
 */
package family.kin.kin_app.util.android.notificationwrapper

import family.kin.kin_app.chatsdk.datamodel.SendbirdPushNotificationMobileModel
import family.kin.kin_app.util.notifications.NotificationsConfig

interface NotificationCompatBuilderWrapper {

    fun buildNotification(
        model: SendbirdPushNotificationMobileModel,
        pendingIntentWrapper: PendingIntentWrapper,
        notificationsConfig: NotificationsConfig
    ): NotificationWrapper
}
