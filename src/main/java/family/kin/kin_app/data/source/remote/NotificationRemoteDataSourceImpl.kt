/*
 * Wraps the notification endpoints of API so each returns a Resource, using doCall from the
 * delegated RemoteResponseHandler. Each call gives doCall two lambdas: one that runs the server
 * request and one that maps its result. A page is requested by pageSize and offset and turned into
 * mobile models. The read and acknowledge calls pass the server's list of strings through
 * unchanged.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.responses.NotificationReadServerRequestModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource

class NotificationRemoteDataSourceImpl(
    private val serverEndpoints: API,
    private val remoteResponseHandler: RemoteResponseHandler,
) : NotificationRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {

    override suspend fun getNotificationsPage(
        token: String,
        familyId: String,
        pageSize: Int,
        offset: Int
    ): Resource<List<NotificationMobileModel>> {
        // The mapper converts each server notification with toMobileModel, so callers only ever
        // see NotificationMobileModel.
        return doCall({
            serverEndpoints.getNotificationPage(
                token,
                familyId,
                pageSize,
                offset
            )
        }, { response ->
            response.map { it.toMobileModel() }
        })
    }

    override suspend fun notificationRead(
        token: String,
        notifications: NotificationReadServerRequestModel,
    ): Resource<List<String>> {
        return doCall({ serverEndpoints.notificationRead(token, notifications) }, { it })
    }

    override suspend fun notificationAck(
        token: String,
        familyId: String
    ): Resource<List<String>> {
        return doCall({ serverEndpoints.notificationAck(token, familyId) }, { it })
    }

}
