/*
 * Turns the SendBird channel lookup callback into a coroutine result: an exception is thrown into
 * the coroutine, a null channel resumes with an error Resource from the helper's error factory,
 * and a channel resumes as a success.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBirdException
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SendbirdGetChannelHandler(
    private val continuation: CancellableContinuation<Resource<GroupChannel>>,
    private val helper : SendbirdChatSdkHelper
) : GroupChannel.GroupChannelGetHandler {
    override fun onResult(channel: GroupChannel?, e: SendBirdException?) {
        if(e != null) {
            e.printStackTrace()
            continuation.resumeWithException(e)
            return
        }
        if(channel == null) {
            // A missing channel without an exception comes back as a value, not a throw.
            continuation.resume(helper.errorModelFactory.createError(ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_CHANNEL_NULL))
            return
        }
        continuation.resume(channel.toResourceSuccess())
    }
}
