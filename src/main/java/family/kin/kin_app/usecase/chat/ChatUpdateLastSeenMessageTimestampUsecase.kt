/*
 * Stores the given Long as the new last-seen message timestamp through the chat repository and
 * returns nothing.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository

class ChatUpdateLastSeenMessageTimestampUsecase(private val chatRepository: ChatRepository){

    suspend operator fun invoke(value: Long) {
        chatRepository.updateLastSeenMessageTimestamp(value)
    }
}
