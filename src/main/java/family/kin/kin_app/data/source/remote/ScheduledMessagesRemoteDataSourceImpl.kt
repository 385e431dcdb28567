/*
 * Implements the scheduled-messages remote contract by wrapping API calls in doCall, which comes
 * from the injected RemoteResponseHandler through delegation. The fetch passes limit and offset
 * through unchanged and maps the reply to a mobile model.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.requestmodel.SetMessageAsReadServerRequestModel
import family.kin.kin_app.data.datamappers.toMobileModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesMobileModel
import family.kin.kin_app.states.Resource

class ScheduledMessagesRemoteDataSourceImpl(
    private val api: API,
    remoteResponseHandler: RemoteResponseHandler
) : ScheduledMessagesRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {

    override suspend fun get(
        token: String,
        familyID: String,
        limit: Int,
        offset: Int,
        membersUuids: List<String>?
    ): Resource<ScheduledMessagesMobileModel> {
        // A null or empty member list becomes null; otherwise the UUIDs are joined with commas and
        // no spaces, so ["a", "b"] is sent as "a,b".
        val uuids = if (membersUuids.isNullOrEmpty()) {
            null
        } else membersUuids.joinToString(",")
        return doCall(
            call = { api.getScheduledMessages(token, familyID, limit, offset, uuids) },
            mapper = { it.toMobileModel() }
        )
    }

    override suspend fun setFutureMessageToRead(
        token: String,
        familyUuid: String,
        requestModel: SetMessageAsReadServerRequestModel
    ): Resource<Any> {
        // The mapper ignores the reply and always yields Unit.
        return doCall(
            call = { api.setScheduledMessageAsRead(token, familyUuid, requestModel) },
            mapper = { Unit }
        )
    }
}
