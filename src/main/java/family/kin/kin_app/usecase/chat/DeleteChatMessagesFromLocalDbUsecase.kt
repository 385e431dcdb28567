/*
 * Deletes the locally stored messages of one channel by passing its URL to the repository and
 * returning its Resource unchanged.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.states.Resource

/**
 * Deletes messages from local db by [channelUrl].
 */
class DeleteChatMessagesFromLocalDbUsecase(
    private val chatRepository: ChatRepository
) {

    suspend operator fun invoke(channelUrl: String): Resource<Unit> =
        chatRepository.deleteMessagesFromLocalByChannelUrl(channelUrl)
}
