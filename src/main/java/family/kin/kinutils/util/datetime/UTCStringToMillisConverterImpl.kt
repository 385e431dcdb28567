/*
 * Parses timestamps in the form yyyy-MM-dd'T'HH:mm:ss.SSS plus an offset into epoch milliseconds,
 * and returns null when parsing fails.
 */
package family.kin.kinutils.util.datetime

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class UTCStringToMillisConverterImpl : UTCStringToMillisConverter {
    // ISO 8601 timestamp with milliseconds and offset
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

    override fun toMillis(dateAsUTCString: String): Long? {
        try {
            // LocalDateTime keeps only the date and time fields and drops the parsed offset, so
            // the time is read as UTC whatever offset the string carries.
            return LocalDateTime.parse(
                dateAsUTCString,
                formatter
            ).atOffset(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli()
        } catch (exception: DateTimeParseException) {
            exception.printStackTrace()
            return null
        }
    }

}
