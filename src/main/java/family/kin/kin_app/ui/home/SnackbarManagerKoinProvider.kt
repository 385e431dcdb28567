/*
 * A function object that fetches a SnackbarManager from the component's Koin default scope
 * whenever it is called.
 */
package family.kin.kin_app.ui.home

import android.content.ComponentCallbacks
import family.kin.kin_app.util.snackbar.SnackbarManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SnackbarManagerKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SnackbarManager {

    /**
     * This passes the stored qualifier and parameters to get; a missing definition makes get
     * throw.
     */
    override fun invoke() = callbacks.getDefaultScope().get<SnackbarManager> (qualifier = qualifier, parameters = parameters)
}
