/*
 * Supplies a ButtonAvailabilityManager that needs no dependencies, ignoring the definition
 * parameters; sharing or per-request creation depends on how this is registered.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.ButtonAvailabilityManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ButtonAvailabilityManagerDefinition : (Scope, DefinitionParameters) -> ButtonAvailabilityManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ButtonAvailabilityManager()
}
