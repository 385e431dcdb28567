/*
 * Contract for turning a date of birth into a whole number of years.
 */
package family.kin.kin_app.util

import java.util.Date

interface AgeCalculator {
    fun calculate(userDateOfBirth: Date): Int
}
