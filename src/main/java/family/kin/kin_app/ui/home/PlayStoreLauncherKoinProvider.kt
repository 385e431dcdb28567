/*
 * A function object that looks up a PlayStoreLauncher in the Koin default scope of the given
 * component each time it is called.
 */
package family.kin.kin_app.ui.home

import android.content.ComponentCallbacks
import family.kin.kin_app.util.android.PlayStoreLauncher
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlayStoreLauncherKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlayStoreLauncher {

    /**
     * The stored qualifier and parameters pass straight to get, so every call repeats the same
     * lookup.
     */
    override fun invoke() = callbacks.getDefaultScope().get<PlayStoreLauncher> (qualifier = qualifier, parameters = parameters)
}
