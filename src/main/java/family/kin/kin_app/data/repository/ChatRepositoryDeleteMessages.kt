/*
 * Deletes chat messages on the remote chat SDK first, then removes from the local message store
 * only the ids the remote reports as deleted, and returns the remote result unchanged.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessagesQueryModel
import family.kin.kin_app.data.source.remote.ChatSDKRemoteDataSource
import family.kin.kin_app.states.Resource

internal suspend fun ChatRepository.deleteMessagesAndCache(
    queryModel: MobileChatDeleteMessagesQueryModel
): Resource<ChatSDKRemoteDataSource.DeletionResult> {
    // The remote call runs first so that the local store changes only after the server's answer is
    // known.
    val deletionResult = chatSDKRemoteDataSource.deleteMessages(queryModel)
    val messageIdsToDelete = when (deletionResult) {
        is Resource.Success<ChatSDKRemoteDataSource.DeletionResult> -> {
            // Example: requested ids [a, b, c] with failureMessageIds [b] leave [a, c] to delete
            // locally; the subtraction drops every occurrence of a failed id.
            when (val result = deletionResult.data) {
                is ChatSDKRemoteDataSource.DeletionResult.Success -> {
                    // All requested messages were deleted
                    queryModel.messageIds
                }
                is ChatSDKRemoteDataSource.DeletionResult.PartiallyDeleted -> {
                    // Some messages were deleted, find out which ones
                    queryModel.messageIds - result.failureMessageIds
                }
            }
        }
        is Resource.Failure -> {
            // Nothing was deleted
            emptyList()
        }
    }

    // Delete only the successfully deleted messages from local storage
    chatMessagesLocalDataSource.transaction(
        ChatMessagesTransactionQueryModel.DeleteByMessageId(
            messageIdsToDelete
        )
    )
    // The local transaction is issued on every path, with an empty id list after a Failure, and
    // the value returned is the remote result, not anything from the local store.
    return deletionResult
}
