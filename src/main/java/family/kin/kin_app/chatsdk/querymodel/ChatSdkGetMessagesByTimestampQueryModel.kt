/*
 * Carries the same options as the id-based message query, but anchored on a timestamp. It has no
 * factory, so callers set all eight fields directly.
 */
package family.kin.kin_app.chatsdk.querymodel

import com.sendbird.android.GroupChannel
import com.sendbird.android.MessageListParams

class ChatSdkGetMessagesByTimestampQueryModel(
    val timestamp: Long,
    val groupChannel: GroupChannel,
    val isInclusive: Boolean,
    val previousResultSize: Int,
    val nextResultSize: Int,
    val includeMetaArray: Boolean,
    val reverse: Boolean,
    val includeReactions: Boolean
) {

    /**
     * Leaves timestamp and groupChannel out of the params. The caller passes those to the channel
     * query along with them.
     */
    fun toMessageListParams(): MessageListParams {
        val params = MessageListParams()
        params.setInclusive(isInclusive)
        params.setPreviousResultSize(previousResultSize)
        params.setNextResultSize(nextResultSize)
        params.setIncludeMetaArray(includeMetaArray)
        params.setReverse(reverse)
        params.setIncludeReactions(includeReactions)
        return params
    }
}
