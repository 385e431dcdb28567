/*
 * Converts a list of group channels into mobile channel models in the same order, wrapped as one
 * success.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel

import family.kin.kin_app.chatsdk.datamodel.toGroupChannelMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatSDKRemoteDataSourceImpl.mapChannels(channel: List<GroupChannel>): Resource<List<GroupChannelMobileModel>> =
    channel.map {
        // Uses the same conversion and dependencies as mapChannel. An empty input gives a success
        // holding an empty list.
        it.toGroupChannelMobileModel(gson, videoDurationTextFormatter, nonFatalLogger)
    }.toResourceSuccess()
