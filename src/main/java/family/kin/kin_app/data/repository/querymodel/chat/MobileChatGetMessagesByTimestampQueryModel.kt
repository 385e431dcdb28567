/*
 * Builds parameter sets for fetching chat messages anchored on the current time rather than on a
 * message id. Each factory reads the clock once through the provider when it is called, so the
 * anchor is fixed once the model is built. Both presets include the anchor, metadata and
 * reactions, in the default order.
 */
package family.kin.kin_app.data.repository.querymodel.chat

import family.kin.kin_app.data.repository.querymodel.chat.getmessages.GetMessagesQueryDataProvider
import family.kin.kinutils.util.datetime.CurrentTimeUTCMillisProvider

class MobileChatGetMessagesByTimestampQueryModel(
        val timestamp: Long,
        val channelUrl: String,
        val isInclusive: Boolean,
        val previousResultSize: Int,
        val nextResultSize: Int,
        val includeMetaArray: Boolean,
        val reverse: Boolean,
        val includeReactions: Boolean
) {

    companion object {
        fun createForLastMessage(channelUrl: String, currentTimeUTCMillisProvider: CurrentTimeUTCMillisProvider): MobileChatGetMessagesByTimestampQueryModel {
            // Asks for at most one message on either side of the current timestamp. This is a much
            // smaller window than the paging presets.
            return MobileChatGetMessagesByTimestampQueryModel(
                    currentTimeUTCMillisProvider.provideMillisSinceEpoch(),
                    channelUrl,
                    isInclusive = true,
                    previousResultSize = 1,
                    nextResultSize = 1,
                    includeMetaArray = true,
                    reverse = false,
                    includeReactions = true
            )
        }

        fun createAmountPrevious(channelUrl: String, currentTimeUTCMillisProvider: CurrentTimeUTCMillisProvider): MobileChatGetMessagesByTimestampQueryModel {
            // Asks for a full page of 90 messages before the current time and none after it.
            return MobileChatGetMessagesByTimestampQueryModel(
                    currentTimeUTCMillisProvider.provideMillisSinceEpoch(),
                    channelUrl,
                    isInclusive = true,
                    previousResultSize = GetMessagesQueryDataProvider.FULL_PAGE_SIZE,
                    nextResultSize = 0,
                    includeMetaArray = true,
                    reverse = false,
                    includeReactions = true
            )
        }
    }
}
