/*
 * Builds a report request from a chat message and hands it to the chat repository, returning that
 * call's Resource unchanged.
 */
package family.kin.kin_app.usecase.report

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.domain.chat.ReportChatMobileRequestModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

class ReportChatMessageUsecase(
    private val chatRepository: ChatRepository
) {
    suspend operator fun invoke(message: MessageMobileModel): Resource<*> {

        // The message id is sent as a string, and the group id comes from the message's data
        // model.
        return chatRepository.reportChat(
                ReportChatMobileRequestModel(
                        message.senderUserId,
                        message.channelUrl,
                        message.messageId.toString(),
                        message.dataModel.groupId
                )
        )
    }
}
