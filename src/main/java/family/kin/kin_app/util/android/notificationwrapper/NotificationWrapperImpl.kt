/*
 * Returns the Notification it was constructed with, unchanged, on every call.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.app.Notification

class NotificationWrapperImpl(
    private val notification: Notification
) : NotificationWrapper {

    override fun provideNotification() = notification
}
