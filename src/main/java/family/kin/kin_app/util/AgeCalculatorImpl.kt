/*
 * Computes age in whole years. It reduces the birth date and CurrentDateProvider's current date to
 * calendar dates in the default zone, then takes the years of the Period between them.
 */
package family.kin.kin_app.util

import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.util.datetime.CurrentDateProvider

import java.time.LocalDate
import java.time.Period
import java.util.Date

class AgeCalculatorImpl(
    private val currentDateProvider: CurrentDateProvider,
) : AgeCalculator {

    override fun calculate(userDateOfBirth: Date): Int {
        val currentDate = currentDateProvider.provideCurrentDate()
        // Throws IllegalArgumentException unless the birth instant is strictly before the current
        // one.
        require(userDateOfBirth.before(currentDate))

        val currentDateLocalDate = currentDate.toLocalDateTimeWithDefaultZone()
            .run { LocalDate.of(year, month, dayOfMonth) }

        val userDateOfBirthLocalDate = userDateOfBirth.toLocalDateTimeWithDefaultZone()
            .run { LocalDate.of(year, month, dayOfMonth) }

        return Period.between(userDateOfBirthLocalDate, currentDateLocalDate).years
    }
}
