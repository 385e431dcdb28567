/*
 * Returns a new Date holding the system clock's time on each call.
 */
package family.kin.kin_app.util.datetime

import java.util.Date

class CurrentDateProviderImpl : CurrentDateProvider {
    override fun provideCurrentDate(): Date = Date()
}
