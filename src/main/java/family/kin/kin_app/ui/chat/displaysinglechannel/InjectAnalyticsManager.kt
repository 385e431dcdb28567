/*
 * Supplies an AnalyticsManager on demand from the Koin default scope tied to the given
 * ComponentCallbacks, with the optional qualifier and parameters supplier passed through
 * unchanged.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.analytics.AnalyticsManager

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAnalyticsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> AnalyticsManager) {

    /**
     * The lookup runs on every invoke, not at construction, so the scope must exist when this is
     * called.
     */
    override fun invoke(): AnalyticsManager =
        callbacks.getDefaultScope().get<AnalyticsManager>(qualifier = qualifier, parameters = parameters)

}
