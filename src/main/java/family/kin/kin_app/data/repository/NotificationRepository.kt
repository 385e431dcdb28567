/*
 * Thin pass-through to the notification remote data source. Paging, marking as read and
 * acknowledging each forward the caller's token and arguments unchanged.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.remote.NotificationRemoteDataSource
import family.kin.kin_app.responses.NotificationReadServerRequestModel

class NotificationRepository(private val remoteDataSource: NotificationRemoteDataSource) {
    /**
     * pageSize and offset are passed on as given, with no bounds check here.
     */
    suspend fun getNotificationsPage(token: String, familyId: String, pageSize: Int, offset: Int) =
        remoteDataSource.getNotificationsPage(token, familyId, pageSize, offset)

    suspend fun notificationRead(token: String, notifications: NotificationReadServerRequestModel) =
        remoteDataSource.notificationRead(token, notifications)

    suspend fun notificationAck(token: String, familyId: String) =
        remoteDataSource.notificationAck(token, familyId)

}
