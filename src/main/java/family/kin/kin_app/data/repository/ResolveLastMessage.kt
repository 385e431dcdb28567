package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByTimestampQueryModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel

/**
 * Returns the channel unchanged if it already has a last message; otherwise queries the
 * latest message and returns a copy of the channel carrying it, if one was found.
 */
internal suspend fun resolveLastMessage(
    groupChannel: GroupChannelMobileModel,
    repository: ChatRepository
): GroupChannelMobileModel {
    // A channel that already carries a last message skips the remote query.
    if (groupChannel.lastMessage != null) {
        return groupChannel
    }

    val getMessagesRequest = MobileChatGetMessagesByTimestampQueryModel
        .createForLastMessage(
            channelUrl = groupChannel.channelUrl,
            currentTimeUTCMillisProvider = repository.currentTimeUTCMillisProvider
        )

    val response = repository
        .chatSDKRemoteDataSource
        .getMessagesByTimestamp(getMessagesRequest)

    // A failed request or missing data becomes an empty list, so the channel comes back unchanged
    // instead of an error.
    val messages = response.getOrNull()?.data ?: listOf()

    // The final entry of the list is taken.
    val lastMessage = messages
        .lastOrNull() ?: return groupChannel

    return GroupChannelMobileModel
        .createWithNewLastMessage(
            groupChannelMobileModel = groupChannel,
            newMessageMobileModel = lastMessage
        )
}
