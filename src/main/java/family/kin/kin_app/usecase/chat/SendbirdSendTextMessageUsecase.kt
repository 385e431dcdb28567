/*
 * Sends a text message to a chat channel. Both inputs are checked first, then the user is
 * connected through the repository, and the send is chained onto that connection result with
 * flatMap.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatSendMessageQueryModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class SendbirdSendTextMessageUsecase(
    private val chatRepository: ChatRepository
) {
    suspend operator fun invoke(
        channelUrl: String,
        message: String
    ): Resource<MessageMobileModel> {
        // require throws IllegalArgumentException on an empty channel url or message, before any
        // connection attempt is made.
        require(channelUrl.isNotEmpty())
        require(message.isNotEmpty())

        return chatRepository.connectUserWithRetry().flatMap {
            val chatSendMessageQueryModel =
                MobileChatSendMessageQueryModel.create(channelUrl = channelUrl, message = message)
            chatRepository.sendMessage(chatSendMessageQueryModel)
        }
    }
}
