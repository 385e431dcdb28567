/*
 * Carries a date and time to the minute as five Ints that can be parcelled, and rebuilds a
 * LocalDateTime from them.
 */
package family.kin.kin_app.util.datetime

import android.os.Parcelable
import family.kin.kin_app.extensions.toUTCDateTimeString
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableLocalDateTime(val year: Int,
                                   val monthValue: Int,
                                   val dayOfMonth: Int,
                                   val hour: Int,
                                   val minute: Int) : Parcelable {

    fun toJavaLocalDateTime(): LocalDateTime {
        // Seconds and nanoseconds are zero; LocalDateTime.of throws DateTimeException for fields
        // out of range, such as month 13.
        return LocalDateTime.of(year, monthValue, dayOfMonth, hour, minute)
    }

    fun toUTCDateTimeString(): String {
        return toJavaLocalDateTime()
                .toUTCDateTimeString()
    }

}
