/*
 * Plain holder that passes the given NotificationChannel through unchanged.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.app.NotificationChannel

class NotificationChannelWrapperImpl(
    override val notificationChannel: NotificationChannel
) : NotificationChannelWrapper
