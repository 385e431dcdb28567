/*
 * Splits loading one group channel into two steps: fetch it from the remote chat SDK by channel
 * URL, then write a fetched model to the local channel store with insert-or-update and wrap it as
 * a success.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsTransactionQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatRepository.getChannelFromRemote(
    channelUrl: String
): Resource<GroupChannelMobileModel> {
    return chatSDKRemoteDataSource.getChannel(channelUrl)
}

internal suspend fun ChatRepository.storeChannelAndGetResource(
    model: GroupChannelMobileModel
): Resource<GroupChannelMobileModel> {
    chatChannelsLocalDataSource.transaction(
        ChatChannelsTransactionQueryModel.InsertOrUpdateAll(
            model
        )
    )
    return model.toResourceSuccess()
}
