/*
 * Deletes a batch of messages at the same time in a scope the caller supplies. It then reports
 * either full success or the ids that could not be deleted.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel

import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessagesQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun ChatSDKRemoteDataSourceImpl.deleteMessages(
    chatDeleteMessagesQueryModel: MobileChatDeleteMessagesQueryModel, scope: CoroutineScope, channel: GroupChannel
): Resource<out ChatSDKRemoteDataSource.DeletionResult> =
    chatDeleteMessagesQueryModel.messageIds.map { messageId ->
        scope.async {
            // This gives null on success and the id on failure, so filterNotNull below keeps only
            // the ids that failed.
            deleteMessageJob(channel = channel, messageId = messageId)
        }
    }.awaitAll().filterNotNull().let { failedMessageIds ->
        if (failedMessageIds.isEmpty()) {
            // This branch is also reached when messageIds is empty. For example, ids 1, 2 and 3
            // where only 2 fails give PartiallyDeleted([2]).
            ChatSDKRemoteDataSource.DeletionResult.Success.toResourceSuccess()
        } else {
            // This is still a Resource success, because partial failure is reported inside the
            // DeletionResult.
            ChatSDKRemoteDataSource.DeletionResult.PartiallyDeleted(
                failureMessageIds = failedMessageIds
            ).toResourceSuccess()
        }
    }
