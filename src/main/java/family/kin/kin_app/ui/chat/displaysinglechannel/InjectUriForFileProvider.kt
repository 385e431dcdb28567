/*
 * Obtains a UriForFileProvider from the Koin default scope tied to the given ComponentCallbacks,
 * with the optional qualifier and parameters supplier handed over as they are.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.util.file.UriForFileProvider

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectUriForFileProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> UriForFileProvider) {

    /**
     * Nothing is cached here; each invoke performs a new lookup, so the scope must be able to
     * supply the provider whenever this is called.
     */
    override fun invoke(): UriForFileProvider =
        callbacks.getDefaultScope().get<UriForFileProvider>(qualifier = qualifier, parameters = parameters)

}
