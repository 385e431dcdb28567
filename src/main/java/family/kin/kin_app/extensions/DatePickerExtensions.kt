/*
 * Date helpers: filling a DatePicker from a Calendar, optionally limiting it to today onward, and
 * converting a LocalDateTime to epoch milliseconds.
 */
package family.kin.kin_app.extensions

import android.widget.DatePicker
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

fun DatePicker.updateDate(c: Calendar) {
    // Calendar months are zero-based, as DatePicker expects, so no offset is applied.
    updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
}

fun DatePicker?.setIsMinDateToday(isMinDateToday: Boolean) {
    if (this == null) return
    // Passing false leaves any minDate set earlier in place.
    if (isMinDateToday) minDate = System.currentTimeMillis()
}

fun LocalDateTime.toMillis(zone: ZoneId = ZoneId.systemDefault()) =
    this.atZone(zone).toInstant().toEpochMilli()
