/*
 * Turns a channel's date and time into a short label for the channel list. formatDate checks the
 * year and month against the current clock, then picks a label by day-of-month difference, and for
 * today by hour and minute. Labels come from string resources through stringManager or from fixed
 * formatter patterns, and each helper reads the current time itself.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.R
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.util.StringManager
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class ChannelDateHelper(val stringManager: StringManager) {

    fun formatDate(date: LocalDateTime): String {
        // A date outside the current month skips the day logic, so the 28th of last month seen on
        // the 2nd gets a month-and-year label.
        return if (!isInCurrentMonth(date)) {
            date.toMMMyyyyFormat()
        } else when (daysDifferenceBetweenChannelDateAndToday(date)) {
            0 -> getFormattedDateToday(date)
            1 -> stringManager.format(R.string.formatted_date_yesterday)
            2 -> stringManager.format(R.string.formatted_date_2_days_ago)
            3 -> stringManager.format(R.string.formatted_date_3_days_ago)
            else -> date.toDDMMyyyyFormat()
        }
    }

    private fun getFormattedDateToday(date: LocalDateTime): String {
        val now = Date().toLocalDateTimeWithDefaultZone()
        // Minutes are compared only within the same hour: 14:05 seen at 14:10 gives 5 and a
        // minutes-ago label, while 13:58 seen at 14:01 shows the 12-hour clock time.
        return if (now.hour == date.hour) {
            val minutes = now.minute - date.minute
            when {
                minutes > 2 -> stringManager.format(R.string.formatted_date_mins_ago, minutes.toString())
                else -> stringManager.format(R.string.formatted_date_just_now)
            }
        } else {
            date.toHHmmAFormat()
        }
    }

    fun LocalDateTime.toHHmmAFormat(): String {
        return try {
            val dateFormat = DateTimeFormatter.ofPattern("hh:mm a")
            format(dateFormat)
        } catch (e: DateTimeException) {
            e.printStackTrace()
            ""
        }
    }

    // Only meaningful when the date lies in the current month.
    private fun daysDifferenceBetweenChannelDateAndToday(date: LocalDateTime): Int {
        val now = Date().toLocalDateTimeWithDefaultZone()
        return now.dayOfMonth - date.dayOfMonth
    }

    fun LocalDateTime.toDDMMyyyyFormat(): String {
        return try {
            val dateFormat = DateTimeFormatter.ofPattern("dd MMM yyyy")
            format(dateFormat)
        } catch (e: DateTimeException) {
            e.printStackTrace()
            ""
        }
    }

    fun LocalDateTime.toMMMyyyyFormat(): String {
        return try {
            val dateFormat = DateTimeFormatter.ofPattern("MMM yyyy")
            format(dateFormat)
        } catch (e: DateTimeException) {
            e.printStackTrace()
            ""
        }
    }

    private fun isInCurrentMonth(date: LocalDateTime): Boolean {
        val now = Date().toLocalDateTimeWithDefaultZone()
        return now.year == date.year && now.month == date.month
    }

}
