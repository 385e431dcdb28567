/*
 * Splits loading messages by id into two steps: fetch them from the remote chat SDK, then insert
 * or update a fetched list in the local message store and return that same list as a success.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByIdQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatRepository.getMessagesByIdFromRemote(
    queryModel: MobileChatGetMessagesByIdQueryModel
): Resource<List<MessageMobileModel>> {
    return chatSDKRemoteDataSource.getMessagesById(queryModel)
}

internal suspend fun ChatRepository.storeMessagesByIdAndGetResource(
    list: List<MessageMobileModel>
): Resource<List<MessageMobileModel>> {
    // An empty list is passed to the transaction as is.
    chatMessagesLocalDataSource.transaction(
        ChatMessagesTransactionQueryModel.InsertOrUpdate(
            list
        )
    )
    return list.toResourceSuccess()
}
