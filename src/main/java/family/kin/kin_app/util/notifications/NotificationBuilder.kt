/*
 * Builds the Android Notification for an incoming push message.
 */
package family.kin.kin_app.util.notifications

import android.app.Notification

interface NotificationBuilder {
    @Throws(NotificationDataMalformedException::class)
    fun build(): Notification
}
