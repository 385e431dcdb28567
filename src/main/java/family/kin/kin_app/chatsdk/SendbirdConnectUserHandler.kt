/*
 * Bridges the SendBird connect callback into a suspended coroutine: an exception resumes the
 * continuation by throwing it, otherwise the continuation resumes with the current connection
 * state wrapped as a success.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SendbirdConnectUserHandler(
    private val continuation : CancellableContinuation<Resource<Any>>
) : SendBird.ConnectHandler {
    override fun onConnected(user: User?, e: SendBirdException?) {
        if(e != null) {
            logInfo("SendbirdChatSdkHelper // sendBirdConnectUser, $e")
            e.printStackTrace()
            continuation.resumeWithException(e)
            return
        }
        // The result is the connection state read now, not the user argument, so a null user with
        // no exception still counts as success.
        val connectionState = SendBird.getConnectionState()
        logInfo("SendbirdChatSdkHelper // sendBirdConnectUser callback")
        continuation.resume(connectionState.toResourceSuccess())
    }
}
