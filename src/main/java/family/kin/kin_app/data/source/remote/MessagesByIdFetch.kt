/*
 * Builds the SDK's get-messages-by-id query from the repository query model and the given group
 * channel, then passes it to the helper.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel
import family.kin.kin_app.chatsdk.SendbirdChatSdkHelper
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByIdQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByIdQueryModel

/**
 * Suspends for as long as helper.getMessageById does; the return type is inferred from that call.
 */
internal suspend fun fetchMessagesById(
    channel: GroupChannel,
    helper: SendbirdChatSdkHelper,
    queryModel: MobileChatGetMessagesByIdQueryModel
) =
    helper.getMessageById(
        ChatSdkGetMessagesByIdQueryModel.from(
            queryModel = queryModel,
            groupChannel = channel
        )
    )
