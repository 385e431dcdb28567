/*
 * Formats remaining playback time as a minus sign followed by minutes and two-digit seconds.
 */
package family.kin.kinutils.util.media.video

class VideoTimeRemainingTextFormatterImpl : VideoTimeRemainingTextFormatter {
    override fun format(currentPositionMillis: Long, totalDurationMillis: Long): String {
        val durationLeftMillis = totalDurationMillis - currentPositionMillis
        // Under a second left, including a position past the end, shows - 0:00. For example, 90500
        // ms left shows - 1:30.
        if (durationLeftMillis < 1000) return "- 0:00"

        if (durationLeftMillis >= 60 * 60 * 1000) return "- 59:59" // caps the displayed remaining time at 59:59

        val minutes = durationLeftMillis / (60 * 1000)
        val seconds = (durationLeftMillis / 1000) % 60
        return ("- $minutes:" + if (seconds < 10) "0$seconds" else "$seconds")
    }
}
