/*
 * Supplies the current moment as a java.util.Date behind an interface.
 */
package family.kin.kin_app.util.datetime

import java.util.Date

interface CurrentDateProvider {
    fun provideCurrentDate(): Date
}
