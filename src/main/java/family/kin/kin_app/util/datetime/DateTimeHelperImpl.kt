/*
 * Formats and parses with one injected DateFormat, setting its time zone on each call: zoneId for
 * formatOrNull and parseOrNull, and UTC for the LocalDateTime conversion. The zone is set on the
 * shared DateFormat object itself, so that object keeps the last zone chosen.
 */
package family.kin.kin_app.util.datetime

import java.text.DateFormat
import java.text.ParseException
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

class DateTimeHelperImpl(private val dateFormat: DateFormat,
                         private val zoneId: String): DateTimeHelper {

    /**
     * TimeZone.getTimeZone gives GMT for an ID it does not recognise, whereas ZoneId.of below
     * throws for one.
     */
    private fun DateFormat.withTimeZone(zoneId: String): DateFormat {
        this.timeZone = TimeZone.getTimeZone(zoneId)
        return this
    }

    private fun DateFormat.withUTCTimeZone(): DateFormat {
        return this.withTimeZone("UTC")
    }

    override fun fromLocalDateTimeToUTCDateTimeAsString(localDateTime: LocalDateTime): String {
        // The local value is read as wall time in zoneId; in a zone two hours ahead of UTC, 10:00
        // local becomes 08:00 in the output.
        val convertedUTCDate = Date.from(localDateTime
                .atZone(ZoneId.of(zoneId))
                .toInstant())

        return dateFormat
                .withUTCTimeZone()
                .format(convertedUTCDate)
    }

    override fun formatOrNull(date: Date): String? {
        return try {
            dateFormat
                    .withTimeZone(zoneId)
                    .format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    override fun parseOrNull(string: String): Date? {
        return try {
            dateFormat
                    .withTimeZone(zoneId)
                    .parse(string)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

}
