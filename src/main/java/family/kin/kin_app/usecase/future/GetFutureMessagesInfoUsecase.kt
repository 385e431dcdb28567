/*
 * Fetches scheduled-message info for the given family uuid with the current token. A repository
 * Failure is returned as is, and a Success is rewrapped in a new Resource.Success that holds the
 * same data.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.responses.ScheduleMessageInfoServerResponseModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class GetFutureMessagesInfoUsecase(
        private val getTokenUsecase: GetTokenUsecase,
        private val legacyRepository: LegacyRepository
) {

    suspend operator fun invoke(familyUuid: String): Resource<ScheduleMessageInfoServerResponseModel> {
        val token = getTokenUsecase()
        return when (val response = legacyRepository.getFutureMessagesInfo(token, familyUuid)) {
                is Resource.Failure -> response
                is Resource.Success -> Resource.Success(response.data)
        }
    }

}
