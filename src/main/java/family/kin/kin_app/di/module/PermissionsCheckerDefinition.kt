/*
 * Koin definition that builds the permissions checker from a rationale dialog factory and a system
 * feature presence checker, both resolved from the scope by type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.permissions.PermissionsChecker
import family.kin.kin_app.util.permissions.PermissionsCheckerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PermissionsCheckerDefinition : (Scope, DefinitionParameters) -> PermissionsChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionsChecker {
        return PermissionsCheckerImpl(
            rationaleDialogFactory = scope.get(),
            systemFeaturePresenceChecker = scope.get()
        )
    }
}
