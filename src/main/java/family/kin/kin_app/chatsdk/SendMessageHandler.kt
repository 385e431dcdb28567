/*
 * Bridges the SDK's send-user-message callback into a suspended coroutine, resuming the held
 * continuation once with one of three outcomes: the SDK exception, a Resource built by the
 * helper's error factory, or the sent message.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.BaseChannel
import com.sendbird.android.SendBirdException
import com.sendbird.android.UserMessage
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SendMessageHandler(
    private val cont: CancellableContinuation<Resource<UserMessage>>,
    private val helper: SendbirdChatSdkHelper) : BaseChannel.SendUserMessageHandler {
    override fun onSent(message: UserMessage?, e: SendBirdException?) {
        if (e != null) {
            e.printStackTrace()
            cont.resumeWithException(e)
            return
        }

        // The SDK can report neither an error nor a message; that case resumes normally with an
        // error Resource instead of throwing.
        if (message == null) {
            cont.resume(
                helper.errorModelFactory.createError(ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_USER_MESSAGE_NULL)
            )
            return
        }

        cont.resume(message.toResourceSuccess())
    }
}
