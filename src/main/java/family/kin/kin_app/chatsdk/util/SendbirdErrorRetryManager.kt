/*
 * Contract for running a suspending block that returns a Resource, with retries; the companion
 * holds the attempt count and the exponential backoff bounds.
 */
package family.kin.kin_app.chatsdk.util

import family.kin.kin_app.states.Resource

interface SendbirdErrorRetryManager {

    suspend fun <T> retry(
        block: suspend () -> Resource<T>
    ): Resource<T>

    companion object {
        const val RETRY_TIMES: Int = 3
        const val INITIAL_DELAY_MILLIS: Long = 100L
        const val FACTOR: Double = 2.0
        const val MAX_DELAY_MILLIS: Long = 1_000L
    }

}
