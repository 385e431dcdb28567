/*
 * Converts a sent SendBird UserMessage into a MessageMobileModel with the data source's gson and
 * nonFatalLogger, wrapping it as a success; its single parameter separates it from the
 * channel-sending sendMessage.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.UserMessage
import family.kin.kin_app.chatsdk.datamodel.toMessageMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal fun ChatSDKRemoteDataSourceImpl.sendMessage(
    message: UserMessage
): Resource<MessageMobileModel> = message.toMessageMobileModel(
    gson = gson,
    nonFatalLogger = nonFatalLogger
).toResourceSuccess()
