/*
 * Translates the repository's timestamp query into the SDK query and hands it to the helper's
 * suspending getMessageByTimestamp, returning that call's result.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel
import family.kin.kin_app.chatsdk.SendbirdChatSdkHelper
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByTimestampQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByTimestampQueryModel

internal suspend fun fetchMessagesByTimestamp(
    channel: GroupChannel,
    helper: SendbirdChatSdkHelper,
    queryModel: MobileChatGetMessagesByTimestampQueryModel
) = helper.getMessageByTimestamp(
    ChatSdkGetMessagesByTimestampQueryModel(
        timestamp = queryModel.timestamp,
        groupChannel = channel,
        isInclusive = queryModel.isInclusive,
        previousResultSize = queryModel.previousResultSize,
        nextResultSize = queryModel.nextResultSize,
        includeMetaArray = queryModel.includeMetaArray,
        includeReactions = queryModel.includeReactions,
        reverse = queryModel.reverse
    )
)
