/*
 * Koin definition for the permissions name provider; it constructs the implementation directly
 * with no arguments and ignores the scope and the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.permissions.PermissionsNameProvider
import family.kin.kin_app.util.permissions.PermissionsNameProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PermissionsNameProviderDefinition : (Scope, DefinitionParameters) -> PermissionsNameProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionsNameProvider {
        return PermissionsNameProviderImpl()
    }
}
