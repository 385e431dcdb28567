/*
 * Builds a new NotificationChannel from the provider's id, name, importance and description, with
 * badges turned off.
 */
package family.kin.kin_app.util.android.notificationwrapper

import android.app.NotificationChannel

import family.kin.kin_app.util.notifications.NotificationAndNotificationChannelDataProvider

class NotificationChannelWrapperBuilderImpl : NotificationChannelWrapperBuilder {

    override fun build(dataProvider: NotificationAndNotificationChannelDataProvider): NotificationChannelWrapper = NotificationChannelWrapperImpl(
        NotificationChannel(
            dataProvider.channelId,
            dataProvider.channelName,
            dataProvider.notificationImportance
        ).apply {
            description = dataProvider.channelDescription
            // Android keeps a registered channel's importance and badge setting, so changes here
            // do not reach devices where the channel already exists.
            setShowBadge(false)
        }
    )
}
