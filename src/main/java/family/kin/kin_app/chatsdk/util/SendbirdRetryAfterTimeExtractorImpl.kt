/*
 * Parses the retry_after field of a Sendbird rate-limit message into milliseconds. It falls back
 * to 300 ms and caps the result at 5000 ms.
 */
package family.kin.kin_app.chatsdk.util

class SendbirdRetryAfterTimeExtractorImpl: SendbirdRetryAfterTimeExtractor {

    override fun extract(exceptionMessage: String?): Long {
        // Expects a comma-separated message ending in e.g. "..., code: 500910, status: 503, ..., retry_after: 26.26s"
        return if (exceptionMessage != null) {
            // Example: ", retry_after: 2.5s" loses its whitespace, keeps "2.5s" after the colon,
            // drops the unit to get 2.5 and yields 2500. A missing or unparseable field gives the
            // default.
            val sendbirdRetryAfterTime = exceptionMessage
                .filterNot(Char::isWhitespace)
                .split(",")
                .firstOrNull { it.startsWith("retry_after") }
                ?.substringAfter(":")
                ?.dropLast(1)
                ?.toFloatOrNull()
                ?.let { (it * 1000).toLong() }
                ?: SendbirdRetryAfterTimeExtractor.DEFAULT_RETRY_TIME_MILLIS
            if (sendbirdRetryAfterTime <= SendbirdRetryAfterTimeExtractor.MAX_RETRY_TIME_MILLIS) {
                sendbirdRetryAfterTime
            } else {
                SendbirdRetryAfterTimeExtractor.MAX_RETRY_TIME_MILLIS
            }
        } else {
            SendbirdRetryAfterTimeExtractor.DEFAULT_RETRY_TIME_MILLIS
        }
    }

}
