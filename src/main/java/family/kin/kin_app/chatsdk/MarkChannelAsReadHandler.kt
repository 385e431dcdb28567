/*
 * Bridges the SDK's mark-as-read callback into a suspended coroutine: an error resumes it with the
 * exception, which is thrown at the suspension point, and otherwise it resumes with a Unit
 * success.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class MarkChannelAsReadHandler(
    private val cont: CancellableContinuation<Resource<Unit>>
): SendBird.MarkAsReadHandler {
    override fun onResult(e: SendBirdException?) {
        if (e != null) {
            e.printStackTrace()
            cont.resumeWithException(e)
            return
        }
        cont.resume(Unit.toResourceSuccess())
    }
}
