/*
 * Delegates to TimeUnit, which drops the remainder. For example, 5,999 ms gives 5 seconds and 0
 * minutes.
 */
package family.kin.kinutils.util.datetime

import java.util.concurrent.TimeUnit

class FromMillisToTimeUnitConverterImpl : FromMillisToTimeUnitConverter {
    override fun toSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
    override fun toMinutes(millis: Long): Long = TimeUnit.MILLISECONDS.toMinutes(millis)
    override fun toHours(millis: Long): Long = TimeUnit.MILLISECONDS.toHours(millis)
}
