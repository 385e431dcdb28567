/*
 * Carries settings for a Sendbird group channel list query, typed with the SDK's member-state
 * filter and order enums, plus a family id.
 */
package family.kin.kin_app.data.repository.querymodel.chat

import com.sendbird.android.GroupChannelListQuery

class MobileChatGetChannelsQueryModel(
    val familyId: String,
    val isIncludeEmpty: Boolean,
    val memberStateFilter: GroupChannelListQuery.MemberStateFilter,
    val order: GroupChannelListQuery.Order,
    val limit: Int
) {
    companion object {
        /**
         * Default set for a family: empty channels included, joined membership only, chronological
         * order, limit 20.
         */
        fun from(familyId: String): MobileChatGetChannelsQueryModel {
            return MobileChatGetChannelsQueryModel(
                familyId = familyId,
                isIncludeEmpty = true,
                memberStateFilter = GroupChannelListQuery.MemberStateFilter.JOINED,
                order = GroupChannelListQuery.Order.CHRONOLOGICAL,
                limit = 20
            )
        }
    }
}
