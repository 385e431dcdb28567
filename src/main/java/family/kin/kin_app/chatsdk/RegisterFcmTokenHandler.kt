/*
 * Bridges the SDK's push-token registration callback into a suspended coroutine, and sets the
 * shared helper's isFCMTokenRegistered flag only when the SDK reports SUCCESS.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class RegisterFcmTokenHandler(
    private val cont: CancellableContinuation<Resource<SendBird.PushTokenRegistrationStatus>>,
    private val helper: SendbirdChatSdkHelper
):
    SendBird.RegisterPushTokenWithStatusHandler {
    override fun onRegistered(status: SendBird.PushTokenRegistrationStatus, e: SendBirdException?) {
        if (e != null) {
            e.printStackTrace()
            cont.resumeWithException(e)
            return
        }
        // A non-SUCCESS status with no exception still resumes as a success-wrapped value carrying
        // that status, so callers must inspect it; only SUCCESS sets the helper flag to true.
        if (status == SendBird.PushTokenRegistrationStatus.SUCCESS) {
            helper.isFCMTokenRegistered = true
            cont.resume(status.toResourceSuccess())
        } else {
            cont.resume(status.toResourceSuccess())
        }
    }
}
