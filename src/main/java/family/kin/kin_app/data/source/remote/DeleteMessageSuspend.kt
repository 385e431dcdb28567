/*
 * Deletes one chat message by first fetching it from the channel by its id, then handing the
 * fetched message object to the helper's delete call.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel

import family.kin.kin_app.chatsdk.querymodel.ChatSdkDeleteMessageQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByIdQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessageQueryModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

/**
 * Chains the delete onto the fetch with flatMap and deletes the first element of the fetched list.
 * The returned Resource is whatever that chain yields, with no further mapping.
 */
internal suspend fun ChatSDKRemoteDataSourceImpl.deleteMessage(
    chatDeleteMessageQueryModel: MobileChatDeleteMessageQueryModel, channel: GroupChannel
): Resource<Unit> =
    helper.getMessageById(
        ChatSdkGetMessagesByIdQueryModel.singleMessageQuery(
            messageId = chatDeleteMessageQueryModel.messageId, groupChannel = channel
        )
    ).flatMap { list ->
        helper.deleteMessage(
            ChatSdkDeleteMessageQueryModel(
                groupChannel = channel,
                message = list[0]
            )
        )
    }
