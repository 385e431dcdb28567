/*
 * Looks up one scheduled message by id through the repository and returns its data, or null when
 * the lookup fails.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.repository.ScheduledMessagesRepository
import family.kin.kin_app.responses.ScheduleMessageMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class GetScheduleMessageById(
    private val repository: ScheduledMessagesRepository
) {
    /**
     * runBlocking holds the calling thread until the repository call returns.
     */
    operator fun invoke(id: String): ScheduleMessageMobileModel? = runBlocking {
        when (val response = repository.getScheduleMessageById(id)) {
            is Resource.Failure -> null
            is Resource.Success -> response.data
        }
    }
}
