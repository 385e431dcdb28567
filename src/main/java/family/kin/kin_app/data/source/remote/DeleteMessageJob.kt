package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel

import family.kin.kin_app.states.Resource

// Yields the message id when its deletion failed, null when it succeeded.
internal suspend fun ChatSDKRemoteDataSourceImpl.deleteMessageJob(
    channel: GroupChannel, messageId: Long
): Long? {
    // Only the result type is checked. Failure details are dropped, so callers learn which id
    // failed but not why.
    return when (getAndDeleteMessage(channel = channel, messageId = messageId)) {
        is Resource.Failure -> {
            messageId
        }

        is Resource.Success -> {
            null
        }
    }
}
