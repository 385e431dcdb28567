/*
 * Converts between strings and Date; parse may throw ParseException on input it cannot parse.
 */
package family.kin.kin_app.util.datetime

import java.text.ParseException
import java.util.Date

interface DateTimeFormatter {
    @Throws(ParseException::class)
    fun parse(string: String): Date
    fun format(date: Date): String
}
