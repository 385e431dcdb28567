/*
 * Reads LocalDateTime.now(), the system clock in the default time zone, on every call.
 */
package family.kin.kin_app.util.datetime

import java.time.LocalDateTime

class CurrentLocalDateTimeProviderImpl : CurrentLocalDateTimeProvider {

    override fun provideCurrentLocalDateTime(): LocalDateTime = LocalDateTime.now()
}
