/*
 * Parses timestamps of the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' as UTC wall-clock time. Null input
 * returns null. Text that fails to parse also returns null after it is printed and reported to the
 * non-fatal logger.
 */
package family.kin.kin_app.util

import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

class StringToLocalDateTimeUTCConverter : StringToLocalDateTimeConverter {

    private val formatter = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.getDefault()
    ).apply {
        // Reads the fields as UTC, and converting back at UTC below leaves them unchanged, so a
        // string ending in T05:06:07.890Z yields time 05:06:07.890.
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun toLocalDateTime(from: String?): LocalDateTime? {
        if (from == null) return null

        return try {
            formatter.parse(from)
                ?.toInstant()
                ?.atZone(
                    ZoneId.of("UTC")
                )
                ?.toLocalDateTime()
        } catch (e: ParseException) {
            e.printStackTrace()
            NonFatalLoggerImpl.log(e)
            null
        }
    }
}
