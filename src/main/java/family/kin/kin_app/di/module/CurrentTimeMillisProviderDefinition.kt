/*
 * Koin definition that supplies the current-time-in-milliseconds provider; it takes nothing from
 * the scope or parameters and returns a fresh implementation on each invocation.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.CurrentTimeMillisProvider
import family.kin.kin_app.util.CurrentTimeMillisProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CurrentTimeMillisProviderDefinition : (Scope, DefinitionParameters) -> CurrentTimeMillisProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrentTimeMillisProvider {
        return CurrentTimeMillisProviderImpl()
    }
}
