/*
 * Binds the GooglePlayServicesAvailabilityChecker interface to its Impl class for Koin, passing in
 * the application object resolved from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.android.GooglePlayServicesAvailabilityChecker
import family.kin.kin_app.util.android.GooglePlayServicesAvailabilityCheckerImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GooglePlayServicesAvailabilityCheckerFactory :
    Function2<Scope, DefinitionParameters, GooglePlayServicesAvailabilityChecker> {
    /**
     * The declared return type is the interface, so code resolving through this factory sees only
     * GooglePlayServicesAvailabilityChecker, not the implementation.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GooglePlayServicesAvailabilityChecker {
        return GooglePlayServicesAvailabilityCheckerImpl(
            application = scope.get(),
        )
    }
}
