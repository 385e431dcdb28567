/*
 * Gives its StringToDateParser base the UTC server format, a new formatter on each call.
 */
package family.kin.kin_app.util.datetime

import java.text.DateFormat

class FromUTCStringToDateParser : StringToDateParser() {
    override fun getDateFormat(): DateFormat = DateFormatProvider.provideUTCDateFormat()
}
