/*
 * A function object that fetches a SystemDimenResourceProvider from the component's Koin default
 * scope whenever it is called.
 */
package family.kin.kin_app.ui.home

import android.content.ComponentCallbacks
import family.kin.kin_app.util.android.SystemDimenResourceProvider
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SystemDimenResourceKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SystemDimenResourceProvider {

    /**
     * Each call repeats the lookup with the stored qualifier and parameters, so whether instances
     * are shared is set by the Koin definition.
     */
    override fun invoke() = callbacks.getDefaultScope().get<SystemDimenResourceProvider> (qualifier = qualifier, parameters = parameters)
}
