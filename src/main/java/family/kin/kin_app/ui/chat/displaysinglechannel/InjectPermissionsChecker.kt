/*
 * Looks up a PermissionsChecker in the Koin default scope of the supplied ComponentCallbacks when
 * invoked, forwarding the nullable qualifier and parameters supplier without change.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.util.permissions.PermissionsChecker

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectPermissionsChecker(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> PermissionsChecker) {

    /**
     * Resolution is deferred to this call, so construction succeeds even before the scope can
     * provide the dependency.
     */
    override fun invoke(): PermissionsChecker =
        callbacks.getDefaultScope().get<PermissionsChecker>(qualifier = qualifier, parameters = parameters)

}
