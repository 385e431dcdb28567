/*
 * Maps channel write requests to transaction query models. A channel list is converted with Gson
 * into database rows for insert-or-update, a list of channel URLs becomes a Realm delete lambda,
 * and DeleteAll clears the whole GroupChannelDbModel table.
 */
package family.kin.kin_app.data.source.local.querymapper.chat

import com.google.gson.Gson

import family.kin.kin_app.data.database.querymodel.DeleteAllQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsTransactionQueryModel
import family.kin.kin_app.responses.chat.GroupChannelDbModel
import family.kin.kin_app.responses.chat.ModelMappers

class ChatChannelsTransactionQueryMapper {
    fun create(query: ChatChannelsTransactionQueryModel, gson: Gson) : TransactionQueryModel<GroupChannelDbModel> =
            when(query) {
                is ChatChannelsTransactionQueryModel.InsertOrUpdateAll -> InsertOrUpdateQueryModel(
                        query.list.map {
                            // with(ModelMappers) brings its toDbModel extension into scope, and
                            // the gson passed to create is used for each item.
                            with(ModelMappers) { it.toDbModel(gson) }
                        }
                )
                is ChatChannelsTransactionQueryModel.Delete -> TransactionQueryModel.create {
                    // Deletes every row whose channelUrl is in the list; URLs with no stored row
                    // are not matched and delete nothing.
                    it.where(GroupChannelDbModel::class.java)
                            .`in`("channelUrl", query.channelUrlLists.toTypedArray())
                            .findAll()
                            .deleteAllFromRealm()
                }
                is ChatChannelsTransactionQueryModel.DeleteAll -> DeleteAllQueryModel(GroupChannelDbModel::class)
            }
}
