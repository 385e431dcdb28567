/*
 * Reads the last-seen message timestamp from the chat repository and returns it unchanged as a
 * Long.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository

class ChatGetLastSeenMessageTimestampUsecase(private val chatRepository: ChatRepository){

    suspend operator fun invoke(): Long {
       return chatRepository.getLastSeenMessageTimestamp()
    }
}
