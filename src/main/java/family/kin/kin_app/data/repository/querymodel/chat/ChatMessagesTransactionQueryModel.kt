/*
 * Sealed message write operations: upsert messages, delete a channel's messages by URL, or delete
 * by message ids. Secondary constructors wrap a single message or id in a one-element list.
 */
package family.kin.kin_app.data.repository.querymodel.chat

import family.kin.kin_app.responses.chat.MessageMobileModel

sealed class ChatMessagesTransactionQueryModel {
    class InsertOrUpdate(val list: List<MessageMobileModel>) : ChatMessagesTransactionQueryModel() {
        constructor(message: MessageMobileModel) : this(listOf(message))
    }

    class DeleteByChannelUrl(val channelUrl: String) : ChatMessagesTransactionQueryModel()
    class DeleteByMessageId(val messageIds: List<Long>) : ChatMessagesTransactionQueryModel() {
        constructor(messageId: Long) : this(listOf(messageId))
    }
}
