/*
 * Sends a file message to a group channel by converting the app's file parameters into SendBird
 * parameters with the data source's gson, then handing them to the helper, whose
 * Resource<FileMessage> is returned directly.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.FileMessage
import com.sendbird.android.GroupChannel
import family.kin.kin_app.models.chat.FileMessageParamsMobileQueryModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatSDKRemoteDataSourceImpl.sendMessageWithMedia(
    channel: GroupChannel,
    fileMessageParamsMobileQueryModel: FileMessageParamsMobileQueryModel
): Resource<FileMessage> = helper.sendMessageWithMedia(
    groupChannel = channel,
    fileMessageParams = fileMessageParamsMobileQueryModel.toFileParamsSendbirdModel(
        gson = gson
    )
)
