/*
 * Formats a duration as minutes:seconds with two-digit seconds, and returns null for null input.
 */
package family.kin.kinutils.util.media.video

class VideoDurationTextFormatterImpl : VideoDurationTextFormatter {
    override fun format(durationMillis: Long?): String? {
        durationMillis?.let {
            if (durationMillis < 1000) return "0:01" // durations under a second show as 0:01
            if (durationMillis >= 60 * 60 * 1000) return "59:59" // caps the displayed duration at 59:59
            // Example: 125000 ms gives 2 minutes and 5 seconds, shown as 2:05.
            val minutes = durationMillis / (60 * 1000)
            val seconds = durationMillis / 1000 % 60
            return "${minutes}:${if (seconds < 10) "0$seconds" else "$seconds"}"

        } ?: run {
            return null
        }
    }
}
