/*
 * A function object that fetches a UiErrorHandler from the component's Koin default scope whenever
 * it is called.
 */
package family.kin.kin_app.ui.home

import android.content.ComponentCallbacks
import family.kin.kin_app.ui.error.UiErrorHandler
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UiErrorHandlerKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UiErrorHandler {

    /**
     * This passes the stored qualifier and parameters to get; a missing definition makes get
     * throw.
     */
    override fun invoke() = callbacks.getDefaultScope().get<UiErrorHandler> (qualifier = qualifier, parameters = parameters)
}
