/*
 * Resumes a coroutine waiting on a SendBird message fetch: an exception is thrown into the
 * coroutine, otherwise the messages are delivered as a success.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.SendBirdException
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SendbirdGetMessageByIdHandler(
    private val continuation : CancellableContinuation<Resource<out List<BaseMessage>>>
) : BaseChannel.GetMessagesHandler {
    override fun onResult(messages: List<BaseMessage>?, e: SendBirdException?) {
        if(e != null) {
            e.printStackTrace()
            continuation.resumeWithException(e)
            return
        }
        // A null list with no error becomes an empty list, so success always carries a list.
        val safeMessages = messages ?: emptyList()
        continuation.resume(safeMessages.toResourceSuccess())
    }
}
