/*
 * Bridges the SDK's push-token unregistration callback into a suspended coroutine, resuming the
 * held continuation once with the exception or a Unit success.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UnregisterFcmTokenHandler(
    private val helper: SendbirdChatSdkHelper,
    private val cont: CancellableContinuation<Resource<Unit>>
) :
    SendBird.UnregisterPushTokenHandler {
    override fun onUnregistered(e: SendBirdException?) {
        // The flag is cleared before the error check, so it reads false even when unregistration
        // fails.
        helper.isFCMTokenRegistered = false
        if (e != null) {
            e.printStackTrace()
            cont.resumeWithException(e)
            return
        }
        cont.resume(Unit.toResourceSuccess())
    }
}
