/*
 * Sealed result type holding either a successful value or the SendBirdException that caused the
 * failure.
 */
package family.kin.kin_app.chatsdk.sendbirdresource

import com.sendbird.android.SendBirdException

sealed class SendbirdResource<T> {
    class Success<T>(val data: T) : SendbirdResource<T>()
    class Failure(val e: SendBirdException) : SendbirdResource<Nothing>()
}
