/*
 * Deletes a scheduled message on the server by its uuid, fetching the auth token first and
 * returning the repository's Resource unchanged.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

import javax.inject.Inject

class DeleteFutureMessageUsecase @Inject constructor(
    private val getTokenUsecase: GetTokenUsecase,
    private val legacyRepository: LegacyRepository,
) {

    suspend operator fun invoke(futureMessageUuid: String): Resource<Any> {
        val token: String = getTokenUsecase()
        return legacyRepository.deleteScheduledMessage(
            token,
            futureMessageUuid
        )
    }
}
