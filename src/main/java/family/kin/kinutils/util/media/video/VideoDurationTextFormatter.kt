/*
 * Turns an optional duration in milliseconds into display text.
 */
package family.kin.kinutils.util.media.video

interface VideoDurationTextFormatter {
    fun format(durationMillis: Long?): String?
}
