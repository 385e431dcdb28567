/*
 * Parses and formats Date values, returning null on failure, and renders a LocalDateTime as UTC
 * text.
 */
package family.kin.kin_app.util.datetime

import java.time.LocalDateTime
import java.util.Date

interface DateTimeHelper {
    fun parseOrNull(string: String): Date?
    fun fromLocalDateTimeToUTCDateTimeAsString(localDateTime: LocalDateTime): String
    fun formatOrNull(date: Date): String?
}
