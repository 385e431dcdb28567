/*
 * Turns a Firebase RemoteMessage.Notification into an Android Notification. The styling comes from
 * NotificationsConfig and the tap action from the pending-intent provider, and both are applied to
 * an injected NotificationCompat.Builder.
 */
package family.kin.kin_app.util.notifications

import android.app.Notification
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

class NotificationBuilderImpl(
    private val builder: NotificationCompat.Builder,
    private val notificationsConfig: NotificationsConfig,
    private val notification: RemoteMessage.Notification,
    private val pendingIntentProviderForTypeNotifications: PendingIntentProviderForTypeNotifications
) : NotificationBuilder {
    @Throws(NotificationDataMalformedException::class)
    override fun build(): Notification {
        // The injected builder is changed in place, so each call overwrites the fields it set
        // before. A null title or body becomes an empty string here instead of raising
        // NotificationDataMalformedException.
        return builder
            .setSmallIcon(notificationsConfig.smallIcon)
            .setColor(notificationsConfig.color)
            .setContentTitle(notification.title ?: "")
            .setContentText(notification.body ?: "")
            .setAutoCancel(notificationsConfig.autoCancel)
            .setSound(notificationsConfig.soundUri)
            .setContentIntent(pendingIntentProviderForTypeNotifications.createPendingIntentFromNotificationsData())
            .build()
    }
}
