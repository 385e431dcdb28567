/*
 * Maps message write requests to transaction query models. Messages are converted to database rows
 * with the Gson held by the mapper and then inserted or updated. Otherwise, stored messages are
 * deleted, either for a whole channel or by a list of message IDs.
 */
package family.kin.kin_app.data.source.local.querymapper.chat

import com.google.gson.Gson

import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.responses.chat.MessageDbModel
import family.kin.kin_app.responses.chat.toDbModel

/**
 * gson is fixed at construction here, while the channel transaction mapper takes it on each create
 * call.
 */
class ChatMessagesTransactionQueryMapper(private val gson: Gson) {
    fun create(query: ChatMessagesTransactionQueryModel) : TransactionQueryModel<MessageDbModel> =
            when(query) {
                is ChatMessagesTransactionQueryModel.InsertOrUpdate -> InsertOrUpdateQueryModel(
                        query
                                .list
                                .map { it.toDbModel(gson) }
                )
                is ChatMessagesTransactionQueryModel.DeleteByChannelUrl -> TransactionQueryModel.create {
                    // Removes all messages of the channel at once; the channel row itself is not
                    // touched by this lambda.
                    it.where(MessageDbModel::class.java)
                            .equalTo("channelUrl", query.channelUrl)
                            .findAll()
                            .deleteAllFromRealm()
                }
                is ChatMessagesTransactionQueryModel.DeleteByMessageId -> TransactionQueryModel.create {
                    // Message IDs with no stored row match nothing, so only the stored messages
                    // among them are removed.
                    it.where(MessageDbModel::class.java)
                            .`in`("messageId", query.messageIds.toTypedArray())
                            .findAll()
                            .deleteAllFromRealm()
                }
            }
}
