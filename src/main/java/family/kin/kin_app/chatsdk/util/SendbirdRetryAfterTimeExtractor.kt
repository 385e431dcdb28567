/*
 * Turns an exception message into a wait in milliseconds; the companion holds the fallback and cap
 * values.
 */
package family.kin.kin_app.chatsdk.util

interface SendbirdRetryAfterTimeExtractor {

    fun extract(exceptionMessage: String?): Long

    companion object {
        const val DEFAULT_RETRY_TIME_MILLIS = 300L
        const val MAX_RETRY_TIME_MILLIS = 5_000L
    }

}
