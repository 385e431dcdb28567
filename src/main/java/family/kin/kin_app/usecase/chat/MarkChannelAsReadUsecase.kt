/*
 * Connects the user with retry first, then uses flatMap on that Resource to chain the call that
 * marks the channel at the given URL as read.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class MarkChannelAsReadUsecase(
    val chatRepository: ChatRepository
) {
    suspend operator fun invoke(channelUrl: String): Resource<Unit> {
        return chatRepository.connectUserWithRetry().flatMap {
            chatRepository.markChannelAsRead(channelUrl)
        }
    }
}
