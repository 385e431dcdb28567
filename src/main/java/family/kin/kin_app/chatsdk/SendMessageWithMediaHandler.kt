/*
 * Bridges the SDK's send-file-message callback into a suspended coroutine, resuming the held
 * continuation once: an SDK error is thrown at the suspension point, a null file message with no
 * error yields the helper factory's error Resource, and otherwise the sent file message is
 * returned.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.BaseChannel
import com.sendbird.android.FileMessage
import com.sendbird.android.SendBirdException
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SendMessageWithMediaHandler(
    private val cont: CancellableContinuation<Resource<FileMessage>>,
    private val helper: SendbirdChatSdkHelper
) : BaseChannel.SendFileMessageHandler {
    override fun onSent(fileMessage: FileMessage?, e: SendBirdException?) {
        if (e != null) {
            e.printStackTrace()
            cont.resumeWithException(e)
            return
        }
        if (fileMessage == null) {
            cont.resume(
                helper.errorModelFactory.createError(ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_FILE_MESSAGE_NULL)
            )
            // Returning keeps the code from falling through and resuming the continuation a second
            // time.
            return
        }
        cont.resume(fileMessage.toResourceSuccess())
    }
}
