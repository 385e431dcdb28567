/*
 * Posts a notification described by a channel model, with its channel, tag and id.
 */
package family.kin.kin_app.util.android.notificationwrapper

import family.kin.kin_app.domain.notification.KinNotificationChannelMobileModel

interface NotificationManagerWrapper {

    fun sendNotification(
        kinNotificationChannelMobileModel: KinNotificationChannelMobileModel
    )
}
