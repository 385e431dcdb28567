/*
 * Supplies a UiErrorHandler from the Koin default scope of the given ComponentCallbacks,
 * forwarding the optional qualifier and parameters supplier unchanged.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.ui.error.UiErrorHandler

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectUiErrorHandler(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> UiErrorHandler) {

    /**
     * Lookup happens at call time on every invoke, so the default scope must be able to provide a
     * UiErrorHandler then.
     */
    override fun invoke(): UiErrorHandler =
        callbacks.getDefaultScope().get<UiErrorHandler>(qualifier = qualifier, parameters = parameters)

}
