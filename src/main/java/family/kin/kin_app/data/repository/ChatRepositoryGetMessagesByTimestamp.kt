/*
 * Fetches messages chosen by a timestamp query from the remote chat SDK, and separately stores a
 * fetched list in the local message store by insert-or-update before returning it as a success,
 * the same store step that is used for messages fetched by id.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByTimestampQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatRepository.getMessagesByTimestampFromRemote(
    queryModel: MobileChatGetMessagesByTimestampQueryModel
): Resource<List<MessageMobileModel>> {
    return chatSDKRemoteDataSource.getMessagesByTimestamp(queryModel)
}

internal suspend fun ChatRepository.storeMessagesByTimestampAndGetResource(
    list: List<MessageMobileModel>
): Resource<List<MessageMobileModel>> {
    chatMessagesLocalDataSource.transaction(
        ChatMessagesTransactionQueryModel.InsertOrUpdate(
            list
        )
    )
    return list.toResourceSuccess()
}
