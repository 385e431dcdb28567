/*
 * Deletes one chat message from local storage by its message id and always reports success.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessageQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

class DeleteMessageLocalStep(
    private val repository: ChatRepository,
    private val queryModel: MobileChatDeleteMessageQueryModel
) {
    /**
     * The Unit parameter is not used. The result of the local transaction is not checked, so this
     * method returns success even if nothing was deleted.
     */
    suspend operator fun invoke(unit: Unit): Resource<Unit> {

        // Remove the message from local storage
        repository.chatMessagesLocalDataSource.transaction(
            ChatMessagesTransactionQueryModel.DeleteByMessageId(queryModel.messageId)
        )

        return Unit.toResourceSuccess()
    }
}
