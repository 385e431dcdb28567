/*
 * Extension on ChatSDKRemoteDataSourceImpl that sends a plain text message to a SendBird group
 * channel through its helper.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel
import com.sendbird.android.UserMessage
import family.kin.kin_app.chatsdk.querymodel.ChatSdkSendMessageQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatSendMessageQueryModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatSDKRemoteDataSourceImpl.sendMessage(
    channel: GroupChannel,
    queryModel: MobileChatSendMessageQueryModel
): Resource<UserMessage> {
    // Only the message text is copied from the query model; the helper's Resource is returned as
    // is.
    return helper.sendMessage(
        ChatSdkSendMessageQueryModel(
            groupChannel = channel,
            message = queryModel.message
        )
    )
}
