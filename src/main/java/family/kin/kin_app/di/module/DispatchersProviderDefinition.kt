/*
 * Koin definition for the dispatchers provider, returning a new implementation built without
 * dependencies; the scope and definition parameters are unused.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.DispatchersProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DispatchersProviderDefinition : (Scope, DefinitionParameters) -> DispatchersProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DispatchersProvider {
        return DispatchersProviderImpl()
    }
}
