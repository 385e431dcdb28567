/*
 * Bridges the SDK's delete-message callback into a suspended coroutine, resuming the held
 * continuation exactly once.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.BaseChannel
import com.sendbird.android.SendBirdException
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DeleteMessageHandler(
    private val cont: CancellableContinuation<Resource<Unit>>
) : BaseChannel.DeleteMessageHandler {
    override fun onResult(e: SendBirdException?) {
        if (e != null) {
            e.printStackTrace()
            cont.resumeWithException(e)
            // Returning here stops a second resume, which a CancellableContinuation rejects with
            // an exception.
            return
        }
        cont.resume(Unit.toResourceSuccess())
    }
}
