/*
 * Ends the chat session in a fixed order: unsubscribe channel handlers, then connection handlers,
 * then disconnect the user, with each step chained by flatMap on the previous step's Resource.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class SendbirdDisconnectUserUsecase(
    val chatRepository: ChatRepository
) {
    suspend operator fun invoke(): Resource<Unit> {
        return chatRepository.unsubscribeFromAllChannelHandlers().flatMap {
            chatRepository.unsubscribeFromAllConnectionHandlers()
        }.flatMap {
            chatRepository.disconnectUser()
        }
    }
}
