package family.kin.kinutils.android

import android.content.Context

/**
 * The added 0.5 makes a later truncation round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
 * = 28.0.
 */
class DpToPxCalculatorImpl(private val context: Context) : DpToPxCalculator {

    /**
     * This method convert dp unit to equivalent pixels, depending on device density.
     */
    override fun calculate(dp: Int) : Float = (dp * context.resources.displayMetrics.density + 0.5).toFloat()
}
