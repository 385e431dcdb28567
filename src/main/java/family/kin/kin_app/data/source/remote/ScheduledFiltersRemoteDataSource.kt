/*
 * Declares one suspend call that loads the scheduled message filters for the currently selected
 * family, wrapped in a Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesFilterMobileModel
import family.kin.kin_app.states.Resource

interface ScheduledFiltersRemoteDataSource {
    suspend fun get(
        token: String,
        currentSelectedFamilyUuid: String
    ): Resource<List<ScheduledMessagesFilterMobileModel>>
}
