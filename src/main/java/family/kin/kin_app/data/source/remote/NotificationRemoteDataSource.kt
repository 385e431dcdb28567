/*
 * Declares the suspend remote calls for a family's notifications: acknowledging them, fetching one
 * page and marking given notifications as read.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.responses.NotificationReadServerRequestModel
import family.kin.kin_app.states.Resource

interface NotificationRemoteDataSource {
    suspend fun notificationAck(
        token: String,
        familyId: String
    ): Resource<List<String>>

    /**
     * A page is chosen by pageSize together with offset.
     */
    suspend fun getNotificationsPage(
        token: String,
        familyId: String,
        pageSize: Int,
        offset: Int
    ): Resource<List<NotificationMobileModel>>

    /**
     * This call takes no familyId, and the notifications to mark go in the request model.
     */
    suspend fun notificationRead(
        token: String,
        notifications: NotificationReadServerRequestModel
    ): Resource<List<String>>
}
