/*
 * Decides whether a view pager must shrink to fit the screen by subtracting the summed input
 * heights from the screen height and comparing the remainder with a default height fixed at
 * construction. Each invalid measurement is reported to both the local error log and the non-fatal
 * logger, and then treated as needing no resize.
 */
package family.kin.kin_app.ui.common.whenwerethesetaken

import family.kin.kin_app.util.logError
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

class WhenWereTheseTakenViewPagerHeightCalculatorImpl(
    private val defaultHeight: Int,
    private val logger: NonFatalLogger
) : WhenWereTheseTakenViewPagerHeightCalculator {

    /**
     * The guards run in order and each returns NotRequired before any arithmetic, so only the
     * first failing check is logged and a non-positive value never produces a resize.
     */
    override fun isRequiresResizing(
        screenHeight: Int,
        inputs: List<Int>
    ): WhenWereTheseTakenViewPagerHeightCalculator.Result {
        if (screenHeight <= 0) {
            logError("Could not resize viewPager: screenHeight <= 0")
            logger.log(
                Throwable(
                    "WhenWereTheseTakenViewPagerHeightCalculatorImpl: Could not resize viewPager: screenHeight <= 0 "
                )
            )
            return WhenWereTheseTakenViewPagerHeightCalculator.Result.NotRequired
        }
        if (defaultHeight <= 0) {
            logError("Could not resize viewPager: defaultHeight <= 0")
            logger.log(
                Throwable(
                    "WhenWereTheseTakenViewPagerHeightCalculatorImpl: Could not resize viewPager: defaultHeight <= 0 "
                )
            )
            return WhenWereTheseTakenViewPagerHeightCalculator.Result.NotRequired
        }
        if (inputs.isEmpty()) {
            logError("Could not resize viewPager: inputs is empty")
            logger.log(
                Throwable("WhenWereTheseTakenViewPagerHeightCalculatorImpl: Could not resize viewPager: inputs is empty")
            )
            return WhenWereTheseTakenViewPagerHeightCalculator.Result.NotRequired
        }
        // An empty list was already rejected above, so reaching this check means there is at least
        // one height to test.
        if (inputs.any { it <= 0 }) {
            logError("Could not resize viewPager: at least one input <= 0")
            logger.log(
                Throwable("WhenWereTheseTakenViewPagerHeightCalculatorImpl: Could not resize viewPager: at least one input <= 0")
            )
            return WhenWereTheseTakenViewPagerHeightCalculator.Result.NotRequired
        }
        // Example: screenHeight 2000 and inputs [600, 500, 300] give 2000 − 1400 = 600; with
        // defaultHeight 800 this is Required(600), with defaultHeight 500 it is NotRequired.
        val calculatedHeight = screenHeight - inputs.sum()
        // The comparison is strict, so a remainder exactly equal to defaultHeight gives
        // NotRequired.
        return if (calculatedHeight < defaultHeight) {
            WhenWereTheseTakenViewPagerHeightCalculator.Result.Required(calculatedHeight)
        } else {
            WhenWereTheseTakenViewPagerHeightCalculator.Result.NotRequired
        }
    }
}
