/*
 * Converts a sent SendBird FileMessage into the app's MessageMobileModel with the data source's
 * gson and nonFatalLogger, wrapping it as a success; the parameter type separates it from the
 * channel-sending overload.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.FileMessage
import family.kin.kin_app.chatsdk.datamodel.toMessageMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal fun ChatSDKRemoteDataSourceImpl.sendMessageWithMedia(
    message: FileMessage
): Resource<MessageMobileModel> = message.toMessageMobileModel(
    gson = gson,
    nonFatalLogger = nonFatalLogger
).toResourceSuccess()
