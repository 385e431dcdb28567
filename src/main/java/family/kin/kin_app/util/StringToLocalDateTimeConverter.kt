/*
 * Contract for turning a nullable date-time string into LocalDateTime.
 */
package family.kin.kin_app.util

import java.time.LocalDateTime

interface StringToLocalDateTimeConverter {
    fun toLocalDateTime(from: String?): LocalDateTime?
}
