package family.kin.kin_app.domain.notification

import family.kin.kin_app.util.android.notificationwrapper.NotificationChannelWrapper
import family.kin.kin_app.util.android.notificationwrapper.NotificationWrapper

/**
 * Contains all data about notification and notification channel
 *
 * @param channelTag is a tag to identify channel
 * @param notificationId is an id of notification
 * @param notificationWrapper is a wrapper of notification
 * @param notificationChannelWrapper is a wrapper of notification channel
 */
class KinNotificationChannelMobileModel(
    val channelTag: String,
    val notificationId: Int,
    val notificationWrapper: NotificationWrapper,
    val notificationChannelWrapper: NotificationChannelWrapper
)
