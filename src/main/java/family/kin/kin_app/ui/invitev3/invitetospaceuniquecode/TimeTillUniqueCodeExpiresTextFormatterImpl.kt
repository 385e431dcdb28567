/*
 * Computes how long remains until an invite code expires and renders it through one
 * hours-and-minutes string resource. The expiry string is parsed to epoch millis and the current
 * time is subtracted. The difference is split into hours and leftover minutes by the injected
 * converter. Input that cannot be parsed is logged as a non-fatal error before the method fails.
 */
package family.kin.kin_app.ui.invitev3.invitetospaceuniquecode

import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.util.datetime.CurrentTimeUTCMillisProvider
import family.kin.kinutils.util.datetime.FromMillisToTimeUnitConverter
import family.kin.kinutils.util.datetime.UTCStringToMillisConverter

class TimeTillUniqueCodeExpiresTextFormatterImpl(
        private val currentTimeUTCMillisProvider: CurrentTimeUTCMillisProvider,
        private val utcStringToMillisConverter: UTCStringToMillisConverter,
        private val fromMillisToTimeUnitConverter: FromMillisToTimeUnitConverter,
        private val stringManager: StringManager,
        private val nonFatalLogger: NonFatalLogger
) : TimeTillUniqueCodeExpiresTextFormatter {

    override fun format(inviteCodeExpireTimeUTC: String): TimeTillUniqueCodeExpiresTextFormatter.Result {
        val currentTimeUTCMillis = currentTimeUTCMillisProvider.provideMillisSinceEpoch()
        val timeToExpireMutableMillis = utcStringToMillisConverter.toMillis(inviteCodeExpireTimeUTC)

        if (timeToExpireMutableMillis == null) {
            nonFatalLogger.log(Throwable("TimeTillUniqueCodeExpiresTextFormatterImpl: timeToExpireMillis is null"))
        }

        // Throws IllegalArgumentException when parsing gave null; the log call above runs first so
        // the failure is still reported.
        val timeToExpireMillis = requireNotNull(timeToExpireMutableMillis)
        val remainingTime = timeToExpireMillis - currentTimeUTCMillis
        // Zero or negative remaining time counts as expired and is shown as 0 hours and 0 minutes.
        if (remainingTime <= 0) {
            val displayText = stringManager.format(R.string.unique_code_remaining_time_text, 0.toString(), 0.toString())
            return TimeTillUniqueCodeExpiresTextFormatter.Result(
                    isExpired = true,
                    formattedText = displayText
            )
        }

        // Both are totals of the same remaining time, so the minutes value also counts the minutes
        // inside the whole hours.
        val durationHour = fromMillisToTimeUnitConverter.toHours(remainingTime)
        val durationMinutes = fromMillisToTimeUnitConverter.toMinutes(remainingTime)

        val seconds = fromMillisToTimeUnitConverter.toSeconds(remainingTime)
        // With under a minute left the text is rounded up to 0 hours and 1 minute, so a live code
        // never reads as zero; e.g. 30 000 ms gives 30 seconds and the text 0 and 1.
        if (seconds < 60) {
            val displayText = stringManager.format(R.string.unique_code_remaining_time_text,
                    0.toString(),
                    1.toString()
            )

            return TimeTillUniqueCodeExpiresTextFormatter.Result(
                    isExpired = false,
                    formattedText = displayText
            )
        }


        // Less than an hour left: the minutes are shown as they are
        if (durationHour == 0L || durationMinutes == 0L) {
            val displayText = stringManager.format(R.string.unique_code_remaining_time_text,
                    durationHour.toString(),
                    durationMinutes.toString()
            )
            return TimeTillUniqueCodeExpiresTextFormatter.Result(
                    isExpired = false,
                    formattedText = displayText
            )
        }

        // Only the minutes left over after the whole hours are shown
        val minutesWithoutHours = durationMinutes - (durationHour * 60)
        // E.g. 5 400 000 ms remaining gives durationHour 1 and durationMinutes 90, so the text
        // shows 1 and 90 - 60 = 30.
        val displayText = stringManager.format(R.string.unique_code_remaining_time_text,
                durationHour.toString(),
                minutesWithoutHours.toString()
        )
        return TimeTillUniqueCodeExpiresTextFormatter.Result(
                isExpired = false,
                formattedText = displayText
        )
    }

}
