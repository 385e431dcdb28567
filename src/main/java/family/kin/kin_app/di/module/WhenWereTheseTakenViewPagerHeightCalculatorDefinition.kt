/*
 * Koin definition for the view pager height calculator, giving it a default height converted from
 * dp to pixels and a logger resolved from the scope.
 */
package family.kin.kin_app.di.module

import android.content.res.Resources
import android.util.TypedValue
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenViewPagerHeightCalculator
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenViewPagerHeightCalculatorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WhenWereTheseTakenViewPagerHeightCalculatorDefinition : (Scope, DefinitionParameters) -> WhenWereTheseTakenViewPagerHeightCalculator {
    /**
     * Converts dp to pixels using the system display metrics, so no Koin context is needed; for
     * example, 270 dp at density 3.0 gives 810.0, which toInt() truncates to 810.
     */
    private fun toPx(number: Number): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number.toFloat(), Resources.getSystem().displayMetrics)
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): WhenWereTheseTakenViewPagerHeightCalculator {
        return WhenWereTheseTakenViewPagerHeightCalculatorImpl(
            defaultHeight = toPx(270).toInt(),
            logger = scope.get()
        )
    }
}
