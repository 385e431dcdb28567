/*
 * Fetches a StringManager from the Koin default scope of the given ComponentCallbacks on demand,
 * handing the optional qualifier and parameters supplier straight to Koin.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.util.StringManager

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectStringManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> StringManager) {

    /**
     * The scope is queried on each invoke rather than at construction, so availability is checked
     * only here.
     */
    override fun invoke(): StringManager =
        callbacks.getDefaultScope().get<StringManager>(qualifier = qualifier, parameters = parameters)

}
