/*
 * Orders LocalDateTime values ascending, earliest first, by delegating to compareValues on their
 * natural ordering.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import java.time.LocalDateTime

class LocalDateTimeComparator<T> : Comparator<LocalDateTime> {
    override fun compare(o1: LocalDateTime, o2: LocalDateTime): Int {
        return compareValues(
            o1,
            o2
        )
    }
}
