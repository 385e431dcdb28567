/*
 * Converts dp to pixels using the context's current display density.
 */
package family.kin.kin_app.util.android

import android.content.Context
import android.util.DisplayMetrics

class DpToPxCalculatorImpl(
    private val context: Context
) : DpToPxCalculator {
    override fun calculate(dp: Int): Float {
        return dpToPx(context, dp)
    }

    /**
     * Adds 0.5 without truncating, so at density 2.75, 10 dp yields 28.0 rather than 27.5.
     */
    private fun dpToPx(context: Context, dp: Int): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Converting to pixels (px)
        return (dp * displayMetrics.density + 0.5).toFloat()
    }
}
