/*
 * Converts between LocalDateTime, java.util.Date and strings, for display and for a UTC text
 * format. Date values first go through toLocalDateTimeWithDefaultZone, which reads them in the
 * device's default time zone, and then through one of the LocalDateTime pattern formatters. Those
 * formatters catch any formatting exception, print its stack trace and return null. Parsing goes
 * the other way through toDate, which returns null for null input or for text the given DateFormat
 * cannot parse.
 */
package family.kin.kin_app.extensions

import family.kin.kin_app.util.datetime.DateFormatProvider
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Treats this wall-clock value as a time in the system default zone to get an instant, then
 * formats that instant with the DateFormat from DateFormatProvider.provideUTCDateFormat.
 */
fun LocalDateTime.toUTCDateTimeString(): String {
    val localDateTime = this

    return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant()).let {
        DateFormatProvider.provideUTCDateFormat().format(it)
    }
}

fun Date.toLocalDateTimeWithDefaultZone(): LocalDateTime {
    return toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
}

fun Date.toHH_mmFormat(): String? {
    return toLocalDateTimeWithDefaultZone().toHH_mmFormat()
}

fun Date.toDD_MMMM_YYYYFormat(): String? {
    return toLocalDateTimeWithDefaultZone().toDD_MMMM_YYYYFormat()
}

fun Date.toStringWithUTCDateFormat(): String? {
    return try {
        toLocalDateTimeWithDefaultZone()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Date.toDisplayFormat(): String? {
    return try {
        toLocalDateTimeWithDefaultZone()
                .format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun LocalDateTime.toDD_MMMM_YYYYFormat(): String? {
    return try {
        format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun LocalDateTime.toDD_MMM_YYYYFormat(): String? {
    return try {
        format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun LocalDateTime.toHH_mmFormat(): String? {
    return try {
        format(DateTimeFormatter.ofPattern("HH:mm"))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun LocalDateTime.todd_MMM__yyyyFormat(): String? {
    return try {
        format(DateTimeFormatter.ofPattern("dd MMM, yyyy"))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun String?.toDateWithUTCDateFormat(): Date? {
    return toDate(DateFormatProvider.provideUTCDateFormat())
}

/**
 * SimpleDateFormat built from a pattern alone uses the default locale for month names. In an
 * English locale, "05 Mar 2021" parses to midnight on that day in the default zone; text that does
 * not parse gives null.
 */
fun String.toLocalDateTimeFromDisplayFormat(): LocalDateTime? =
        toDate(SimpleDateFormat("dd MMM yyyy"))?.run { toLocalDateTimeWithDefaultZone() }

fun String.toDateFromDisplayFormat(): Date? =
        toDate(SimpleDateFormat("dd MMM yyyy"))

/**
 * Only ParseException is caught; any other exception thrown by the DateFormat reaches the caller.
 */
fun String?.toDate(dateFormat: DateFormat): Date? {
    if (null == this) return null

    return try {
        dateFormat.parse(this)
    } catch (e: ParseException) {
        null
    }
}

fun LocalDateTime.toParcelableModel(): ParcelableLocalDateTime {
    // Seconds and nanoseconds are dropped, so only the fields from year down to minute carry over.
    return ParcelableLocalDateTime(year, monthValue, dayOfMonth, hour, minute)
}

fun LocalDateTime.truncatedToMinutes(): LocalDateTime {
    return this.truncatedTo(ChronoUnit.MINUTES)
}
