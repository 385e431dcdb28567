/*
 * Turns a channel data provider into a NotificationChannelWrapper. create() returns a new
 * NotificationChannelWrapperBuilderImpl on each call.
 */
package family.kin.kin_app.util.android.notificationwrapper

import family.kin.kin_app.util.notifications.NotificationAndNotificationChannelDataProvider

interface NotificationChannelWrapperBuilder {

    fun build(
        dataProvider: NotificationAndNotificationChannelDataProvider
    ): NotificationChannelWrapper

    companion object {

        fun create(): NotificationChannelWrapperBuilder {
            return NotificationChannelWrapperBuilderImpl()
        }
    }
}
