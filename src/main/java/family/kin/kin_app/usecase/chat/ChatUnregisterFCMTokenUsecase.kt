/*
 * Asks the chat repository to unregister the push token and hands its Resource result back
 * unchanged.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.states.Resource

class ChatUnregisterFCMTokenUsecase(
    private val chatRepository: ChatRepository
) {
    suspend operator fun invoke(
    ): Resource<Unit> = chatRepository.unRegisterFCMToken()

}
