/*
 * Converts one group channel into the app's mobile channel model and always wraps it as a success.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.GroupChannel

import family.kin.kin_app.chatsdk.datamodel.toGroupChannelMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource

/**
 * Passes the data source's own gson, formatter and logger into the conversion.
 */
internal suspend fun ChatSDKRemoteDataSourceImpl.mapChannel(channel: GroupChannel): Resource<GroupChannelMobileModel> =
    channel
        .toGroupChannelMobileModel(gson, videoDurationTextFormatter, nonFatalLogger)
        .toResourceSuccess()
