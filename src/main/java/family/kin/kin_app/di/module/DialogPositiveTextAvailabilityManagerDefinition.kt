/*
 * Creates a DialogPositiveTextAvailabilityManager bound to the Android context held by the Koin
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.DialogPositiveTextAvailabilityManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DialogPositiveTextAvailabilityManagerDefinition :
    (Scope, DefinitionParameters) -> DialogPositiveTextAvailabilityManager {
    /**
     * The context comes from the Koin start-up setup, not from the call site, so the parameters
     * passed here are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        DialogPositiveTextAvailabilityManager(scope.androidContext())
}
