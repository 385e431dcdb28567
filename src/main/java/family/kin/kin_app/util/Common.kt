package family.kin.kin_app.util

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

// This file contains common extensions

fun DateFormat.parseOrNull(source: String): Date? = try {
    // Returns null instead of throwing when the text cannot be parsed.
    parse(source)
} catch (e: ParseException) {
    null
}
