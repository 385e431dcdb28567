/*
 * Resolves a StringResourcesProvider through the Koin default scope of the supplied
 * ComponentCallbacks, passing the nullable qualifier and parameters supplier through untouched.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.util.android.StringResourcesProvider

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectStringResourcesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> StringResourcesProvider) {

    /**
     * No instance is held by this class; each call asks the scope again, so it must be able to
     * supply a StringResourcesProvider when invoked.
     */
    override fun invoke(): StringResourcesProvider =
        callbacks.getDefaultScope().get<StringResourcesProvider>(qualifier = qualifier, parameters = parameters)

}
