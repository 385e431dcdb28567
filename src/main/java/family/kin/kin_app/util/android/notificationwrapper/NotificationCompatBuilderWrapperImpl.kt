/*
 * Fills one NotificationCompat.Builder with config styling, the model's title and body, and a tap
 * intent, then wraps the result. create() binds a new builder to a channel id.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.content.Context

import androidx.core.app.NotificationCompat

import family.kin.kin_app.chatsdk.datamodel.SendbirdPushNotificationMobileModel
import family.kin.kin_app.util.notifications.NotificationsConfig

class NotificationCompatBuilderWrapperImpl(
    private val builder: NotificationCompat.Builder,
) : NotificationCompatBuilderWrapper {

    override fun buildNotification(
        model: SendbirdPushNotificationMobileModel,
        pendingIntentWrapper: PendingIntentWrapper,
        notificationsConfig: NotificationsConfig
    ): NotificationWrapper {

        // The builder is reused across calls, but each field set here is overwritten on every
        // call, so earlier values do not carry over.
        return NotificationWrapperImpl(
            builder
                .setSmallIcon(notificationsConfig.smallIcon)
                .setColor(notificationsConfig.color)
                .setContentTitle(model.title)
                .setContentText(model.body)
                .setAutoCancel(notificationsConfig.autoCancel)
                .setSound(notificationsConfig.soundUri)
                .setContentIntent(pendingIntentWrapper.pendingIntent)
                .build()
        )
    }

    companion object {

        fun create(
            context: Context,
            channelId: String,
        ): NotificationCompatBuilderWrapper {

            // On Android 8.0 and later, the notification only shows if this channel id is
            // registered.
            return NotificationCompatBuilderWrapperImpl(
                NotificationCompat.Builder(context, channelId)
            )
        }
    }
}
