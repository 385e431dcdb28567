/*
 * Pages through the current user's group channels and emits each non-empty page to the collector
 * as a success. A null query model keeps the query's defaults; otherwise its include-empty flag,
 * member state filter, order and limit are set before the first page. A failed page is emitted and
 * stops paging.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.GroupChannel
import com.sendbird.android.GroupChannelListQuery
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetChatChannelsQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SendbirdChatSdkHelper.sendBirdGetAllChannels(collector : FlowCollector<Resource<out List<GroupChannel>>>, queryModel: ChatSdkGetChatChannelsQueryModel?) {
    val groupChannelListQuery: GroupChannelListQuery = if (queryModel == null) {
        GroupChannel.createMyGroupChannelListQuery()
    } else {
        GroupChannel.createMyGroupChannelListQuery().apply {
            this.setIncludeEmpty(queryModel.isIncludeEmpty)
            this.memberStateFilter = queryModel.memberStateFilter
            this.order = queryModel.order
            this.limit = queryModel.limit
        }
    }
    // Only numbers loop iterations for the log line.
    var counter = 0
    while(groupChannelListQuery.hasNext()){
        counter++
        logInfo("SendbirdChatSdkHelper // sendBirdGetChannels // while iteration counter = $counter")
        // Suspends for one page at a time, so pages arrive at the collector in query order.
        val result = groupChannelListQuery.sendBirdGetNextChannels()
        when(result) {
            is Resource.Failure -> {
                collector.emit(result)
                return
            }
            is Resource.Success -> {
                val channels = result.data
                // An empty page ends paging even if hasNext still reports more, and nothing is
                // emitted for it.
                if (channels.isNotEmpty()) {
                    collector.emit(channels.toResourceSuccess())
                }
                else return
            }
        }
    }
}
