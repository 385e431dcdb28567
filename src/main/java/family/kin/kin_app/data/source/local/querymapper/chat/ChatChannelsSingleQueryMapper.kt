/*
 * Maps a single-channel request to a query model whose lambda looks up one stored group channel by
 * its channel URL.
 */
package family.kin.kin_app.data.source.local.querymapper.chat

import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsSingleQueryModel
import family.kin.kin_app.responses.chat.GroupChannelDbModel

class ChatChannelsSingleQueryMapper {

    fun create(query: ChatChannelsSingleQueryModel) : SingleQueryModel<GroupChannelDbModel> =
            when(query) {
                is ChatChannelsSingleQueryModel.Get -> SingleQueryModel.create {
                    // findFirst gives null when no row has this channelUrl, and only the first
                    // match when several do.
                    it.where(GroupChannelDbModel::class.java)
                            .equalTo("channelUrl", query.channelUrl)
                            .findFirst()
                }
            }
}
