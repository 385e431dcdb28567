/*
 * Converts millisecond durations to whole seconds, minutes or hours.
 */
package family.kin.kinutils.util.datetime

interface FromMillisToTimeUnitConverter {
    fun toSeconds(millis: Long): Long
    fun toMinutes(millis: Long): Long
    fun toHours(millis: Long): Long
}
