/*
 * Delegates both directions to the injected DateFormat: parse passes its ParseException on to the
 * caller, while format catches any exception, prints it and returns an empty string.
 */
package family.kin.kin_app.util.datetime

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

class DateTimeFormatterImpl(private val dateFormat: DateFormat) : DateTimeFormatter {

    @Throws(ParseException::class)
    override fun parse(string: String): Date = dateFormat.parse(string)

    override fun format(date: Date): String {
        return try {
            dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
