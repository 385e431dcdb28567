/*
 * Provides a SnackbarManager from the Koin default scope owned by the given ComponentCallbacks,
 * using the optional qualifier and parameters supplier as passed in.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.util.snackbar.SnackbarManager

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectSnackbarManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> SnackbarManager) {

    /**
     * Every invoke repeats the lookup; the scope must be able to supply a SnackbarManager at that
     * moment.
     */
    override fun invoke(): SnackbarManager =
        callbacks.getDefaultScope().get<SnackbarManager>(qualifier = qualifier, parameters = parameters)

}
