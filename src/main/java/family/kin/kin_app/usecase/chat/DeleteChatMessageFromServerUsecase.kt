/*
 * Deletes one or several chat messages on the server and maps the repository result into
 * MessageDeletionResult. A single id goes through deleteMessage. Two or more ids go through
 * deleteMessages, whose data either reports full success or lists the ids that failed. A
 * repository Failure is passed back unchanged in both paths.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessageQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessagesQueryModel
import family.kin.kin_app.data.source.remote.ChatSDKRemoteDataSource
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

/**
 * Deletes messages through the chat repository.
 * When several messages are deleted, one message may fail,
 * while other deletion succeed.
 * Return [MessageDeletionResult.PartiallyDeleted] in such case.
 */
class DeleteChatMessageFromServerUsecase(
    private val chatRepository: ChatRepository
) {

    suspend operator fun invoke(
        messageIds: List<Long>,
        channelUrl: String
    ): Resource<MessageDeletionResult> {
        // An empty list throws IllegalArgumentException here, before any repository call.
        require(messageIds.isNotEmpty())
        // Example: [5] goes to deleteGeneralMessage, while [5, 6] goes to deleteGroupMessage.
        return if (messageIds.size > 1) {
            deleteGroupMessage(messageIds, channelUrl)
        } else {
            deleteGeneralMessage(messageIds[0], channelUrl)
        }
    }

    private suspend fun deleteGeneralMessage(
        messageId: Long,
        channelUrl: String
    ): Resource<MessageDeletionResult> {
        val deletionState = chatRepository.deleteMessage(
            MobileChatDeleteMessageQueryModel(
                messageId = messageId,
                channelUrl = channelUrl
            )
        )
        // The data of a successful single deletion is dropped; only the fact of success is kept.
        return when (deletionState) {
            is Resource.Success -> MessageDeletionResult.Success.toResourceSuccess()
            is Resource.Failure -> deletionState
        }
    }

    private suspend fun deleteGroupMessage(
        groupMessageIds: List<Long>,
        channelUrl: String
    ): Resource<MessageDeletionResult> {
        val deletionState = chatRepository.deleteMessages(
            MobileChatDeleteMessagesQueryModel(
                messageIds = groupMessageIds,
                channelUrl = channelUrl
            )
        )
        return when (deletionState) {
            is Resource.Success -> {
                // A null here means every requested message was deleted; otherwise it holds the
                // ids the data source reports as failed.
                val unsuccessfullyDeletedIds = when (val groupDeletionResult = deletionState.data) {
                    is ChatSDKRemoteDataSource.DeletionResult.Success -> {
                        null
                    }
                    is ChatSDKRemoteDataSource.DeletionResult.PartiallyDeleted -> {
                        groupDeletionResult.failureMessageIds
                    }
                }
                if (unsuccessfullyDeletedIds == null) {
                    MessageDeletionResult.Success.toResourceSuccess()
                } else {
                    // List subtraction removes every occurrence of each failed id: requesting [1,
                    // 2, 3] with failures [2] yields successfullyDeletedMessageIds [1, 3].
                    MessageDeletionResult.PartiallyDeleted(
                        successfullyDeletedMessageIds = groupMessageIds - unsuccessfullyDeletedIds
                    ).toResourceSuccess()
                }
            }
            is Resource.Failure -> deletionState
        }
    }

    /**
     * Sealed result of message deletion.
     * It may fail with some messages,
     * while other deletion succeed.
     */
    sealed class MessageDeletionResult {
        object Success : MessageDeletionResult()

        /**
         * Holds the requested ids minus those reported as failed, not the failed ids themselves.
         */
        class PartiallyDeleted(
            val successfullyDeletedMessageIds: List<Long>
        ) : MessageDeletionResult()
    }
}
