/*
 * Fetches a single message by id from a channel and, through flatMap, deletes the first message in
 * the fetch result.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel

import family.kin.kin_app.chatsdk.querymodel.ChatSdkDeleteMessageQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByIdQueryModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

/**
 * deleteMessageJob calls this once per id and turns a Failure into that id and a Success into
 * null.
 */
internal suspend fun ChatSDKRemoteDataSourceImpl.getAndDeleteMessage(
    channel: GroupChannel, messageId: Long
): Resource<Unit> =
    helper.getMessageById(
        ChatSdkGetMessagesByIdQueryModel.singleMessageQuery(
            messageId = messageId, groupChannel = channel
        )
    ).flatMap { list ->
        helper.deleteMessage(
            ChatSdkDeleteMessageQueryModel(
                groupChannel = channel, message = list[0]
            )
        )
    }
