/*
 * Maps a message request to a query model whose lambda loads every stored message for one channel,
 * matched by exact channelUrl.
 */
package family.kin.kin_app.data.source.local.querymapper.chat

import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesQueryModel
import family.kin.kin_app.responses.chat.MessageDbModel

class ChatMessagesQueryMapper {

    fun create(query: ChatMessagesQueryModel) : QueryModel<MessageDbModel> =
            when(query) {
                is ChatMessagesQueryModel.GetMessagesByChannelUrl -> QueryModel.create {
                    // No sort is applied, so rows come back in Realm's default result order.
                    it.where(MessageDbModel::class.java)
                            .equalTo("channelUrl", query.channelUrl)
                            .findAll()
                }
            }
}
