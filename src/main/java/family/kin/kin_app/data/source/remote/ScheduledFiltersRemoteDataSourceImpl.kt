/*
 * Fetches a family's scheduled-message filters through doCall, which the class gets by delegating
 * RemoteResponseHandler to the injected handler.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.datamappers.toMobileModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesFilterMobileModel
import family.kin.kin_app.states.Resource

class ScheduledFiltersRemoteDataSourceImpl(
    private val api: API,
    remoteResponseHandler: RemoteResponseHandler,
) : ScheduledFiltersRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {

    override suspend fun get(
        token: String,
        currentSelectedFamilyUuid: String
    ): Resource<List<ScheduledMessagesFilterMobileModel>> {
        // The mapper converts each returned element with toMobileModel, so an empty list stays
        // empty.
        return doCall(
            call = { api.getScheduledMessagesFilters(token, currentSelectedFamilyUuid) },
            mapper = { it.map { model -> model.toMobileModel() } }
        )
    }
}
