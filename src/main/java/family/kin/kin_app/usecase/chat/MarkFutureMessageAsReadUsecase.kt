/*
 * Passes a channel URL and a message straight to the repository to mark that message as read, and
 * returns the repository's Resource of String without changing it.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

class MarkFutureMessageAsReadUsecase constructor(private val chatRepository: ChatRepository) {
    suspend operator fun invoke(
        channelUrl: String,
        message: MessageMobileModel,
    ): Resource<String> {
        return chatRepository.markFutureMessageAsRead(
            channelUrl,
            message,
        )
    }
}
