/*
 * Runs a suspending block up to three times and retries only when it throws SendBirdException.
 * Between attempts it waits for the server's rate-limit time or for an exponential backoff. The
 * last attempt's exception is turned into a failed Resource.
 */
package family.kin.kin_app.chatsdk.util

import com.sendbird.android.SendBirdException

import family.kin.kin_app.chatsdk.sendbirdresource.SendbirdExceptionErrorCode
import family.kin.kin_app.chatsdk.sendbirdresource.isTooManyRequests
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceFailure
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo

import kotlinx.coroutines.delay

class SendbirdErrorRetryManagerImpl(
    private val errorModelFactory: ErrorModelFactory,
    private val sendbirdRetryAfterTimeExtractor: SendbirdRetryAfterTimeExtractor,
): SendbirdErrorRetryManager {

    override suspend fun <T> retry(
        block: suspend () -> Resource<T>
    ): Resource<T> {
        var currentDelay = SendbirdErrorRetryManager.INITIAL_DELAY_MILLIS
        var sendbirdRetryAfterTime: Long? = null
        // This makes two guarded attempts, with waits of 100 then 200 ms. A returned Resource,
        // even a failure, ends retrying at once, and exceptions other than SendBirdException
        // propagate.
        repeat(SendbirdErrorRetryManager.RETRY_TIMES - 1) {
            try {
                return block()
            } catch (e: SendBirdException) {
                if (e.isTooManyRequests()) {
                    sendbirdRetryAfterTime = sendbirdRetryAfterTimeExtractor.extract(exceptionMessage = e.message)
                    logInfo("retrySendbird // $sendbirdRetryAfterTime")
                }
            }
            // The rate-limit wait replaces the backoff for this pause only; resetting it to null
            // below stops it carrying into the next pause.
            delay(sendbirdRetryAfterTime ?: currentDelay)
            currentDelay = (currentDelay * SendbirdErrorRetryManager.FACTOR).toLong()
                .coerceAtMost(SendbirdErrorRetryManager.MAX_DELAY_MILLIS)
            sendbirdRetryAfterTime = null
        }
        // On the third and last attempt, a SendBirdException is mapped to a failure instead of
        // being retried.
        return try {
            block()
        } catch (e: SendBirdException) {
            // Only the blocked-user code gets a dedicated error code; every other code maps to
            // null.
            val code = when (e.code) {
                SendbirdExceptionErrorCode.BLOCKED_USER -> ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_BLOCKED_USER_EXCEPTION
                SendbirdExceptionErrorCode.TOO_MANY_REQUESTS -> null
                SendbirdExceptionErrorCode.CHANNEL_NOT_FOUND -> null
                SendbirdExceptionErrorCode.TIMEOUT -> null
                else -> null
            }
            // Codes not mapped to an error code above fall back to the generic conversion.
            code?.let {
                errorModelFactory.createError(it, e)
            } ?: let {
                e.toResourceFailure()
            }
        }
    }

}
