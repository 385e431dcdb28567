/*
 * Sealed channel write operations: upsert channels, delete channels by URL, or delete all.
 * Secondary constructors wrap one channel or URL in a one-element list, so each case carries a
 * list.
 */
package family.kin.kin_app.data.repository.querymodel.chat

import family.kin.kin_app.responses.chat.GroupChannelMobileModel

sealed class ChatChannelsTransactionQueryModel {
    class InsertOrUpdateAll(val list: List<GroupChannelMobileModel>) : ChatChannelsTransactionQueryModel() {
        constructor(channel: GroupChannelMobileModel) : this(listOf(channel))
    }

    class Delete(val channelUrlLists: List<String>) : ChatChannelsTransactionQueryModel() {
        constructor(channelUrl: String) : this(listOf(channelUrl))
    }

    object DeleteAll : ChatChannelsTransactionQueryModel()
}
