/*
 * Pairs a built Android Notification with the data for its channel and its posting.
 */
package family.kin.kin_app.util.notifications

import android.app.Notification

data class KinNotification(
    val notification: Notification,
    val channelDataModel: NotificationChannelDataModel
) {
    /**
     * notify() takes tag and id to identify the posted notification, and the remaining fields
     * describe its channel.
     */
    data class NotificationChannelDataModel(
        val tag: String,
        val id: Int,
        val channelId: String,
        val channelName: String,
        val importance: Int,
        val description: String
    )
}
