/*
 * Marks a future message in a channel as read for the current family. It fetches the token and the
 * family uuid first, then returns the repository's Resource unchanged.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.repository.ScheduledMessagesRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class SetFutureMessageToReadUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val scheduledMessagesRepository: ScheduledMessagesRepository
) {
    suspend operator fun invoke(channelId: String, messageId: String): Resource<out Any> {
        // The token and the family uuid are read fresh on each call, in this order, before the
        // repository request.
        val token = getTokenUsecase()
        val currentFamilyUuid = getCurrentFamilyUuidUsecase()
        return scheduledMessagesRepository.setFutureMessageToRead(
            token = token,
            familyUuid = currentFamilyUuid,
            channelId = channelId,
            messageId = messageId
        )
    }
}
