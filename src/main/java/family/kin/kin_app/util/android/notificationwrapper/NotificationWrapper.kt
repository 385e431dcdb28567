/*
 * Hands out a built Notification through provideNotification.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.app.Notification

/**
 * Wrapper for [Notification].
 */
interface NotificationWrapper {

    fun provideNotification(): Notification
}
