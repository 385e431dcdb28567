/*
 * Carries the options for listing chat channels: whether empty channels are included, a
 * member-state filter, a sort order and a page size.
 */
package family.kin.kin_app.chatsdk.querymodel

import com.sendbird.android.GroupChannelListQuery
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetChannelsQueryModel

class ChatSdkGetChatChannelsQueryModel(
    val isIncludeEmpty: Boolean,
    val memberStateFilter: GroupChannelListQuery.MemberStateFilter,
    val order: GroupChannelListQuery.Order,
    val limit: Int
) {
    companion object {
        /**
         * Copies the four fields one to one from the repository-layer query, so the two models
         * must keep matching field types.
         */
        fun from(queryModel: MobileChatGetChannelsQueryModel): ChatSdkGetChatChannelsQueryModel {
            return ChatSdkGetChatChannelsQueryModel(
                queryModel.isIncludeEmpty,
                queryModel.memberStateFilter,
                queryModel.order,
                queryModel.limit
            )
        }
    }
}
