/*
 * Koin definition that builds the local date-time provider implementation with no dependencies,
 * ignoring both the scope and any definition parameters passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CurrentLocalDateTimeProviderDefinition : (Scope, DefinitionParameters) -> CurrentLocalDateTimeProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrentLocalDateTimeProvider {
        return CurrentLocalDateTimeProviderImpl()
    }
}
