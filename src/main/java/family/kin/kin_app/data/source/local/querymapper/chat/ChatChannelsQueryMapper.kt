/*
 * Turns a chat channel request into a query model whose lambda loads stored group channels; the
 * single branch means every request loads them all.
 */
package family.kin.kin_app.data.source.local.querymapper.chat

import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsQueryModel
import family.kin.kin_app.responses.chat.GroupChannelDbModel

class ChatChannelsQueryMapper {

    fun create(query: ChatChannelsQueryModel) : QueryModel<GroupChannelDbModel> =
            when(query) {
                is ChatChannelsQueryModel.GetAllChannels -> QueryModel.create {
                    // No filter is applied, so every GroupChannelDbModel row comes back, or an
                    // empty result when none are stored.
                    it.where(GroupChannelDbModel::class.java)
                            .findAll()
                }
            }
}
