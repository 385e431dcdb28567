/*
 * Turns playback position and total length into remaining-time text.
 */
package family.kin.kinutils.util.media.video

interface VideoTimeRemainingTextFormatter {
    fun format(currentPositionMillis: Long, totalDurationMillis: Long): String
}
