/*
 * Supplies the current date and time as a LocalDateTime, without a zone.
 */
package family.kin.kin_app.util.datetime

import java.time.LocalDateTime

interface CurrentLocalDateTimeProvider {
    fun provideCurrentLocalDateTime(): LocalDateTime
}
