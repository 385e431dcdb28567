/*
 * Subclasses supply the DateFormat; parseOrNull parses with it and turns a ParseException into a
 * printed stack trace and null.
 */
package family.kin.kin_app.util.datetime

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

abstract class StringToDateParser {

    protected abstract fun getDateFormat(): DateFormat

    fun parseOrNull(utcDateAsString: String): Date? {
        return try {
            getDateFormat().parse(utcDateAsString)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }
}
