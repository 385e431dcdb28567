/*
 * Resumes a waiting coroutine with a Unit success once SendBird reports disconnection; this
 * callback has no error argument, so there is no failure path.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SendbirdDisconnectUserHandler(
    private val continuation : CancellableContinuation<Resource<Unit>>
) : SendBird.DisconnectHandler {
    override fun onDisconnected() {
        continuation.resume(Unit.toResourceSuccess())
    }
}
