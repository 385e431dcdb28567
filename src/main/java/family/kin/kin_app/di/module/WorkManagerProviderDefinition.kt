/*
 * Koin definition that builds a WorkManagerProviderImpl on each invoke. Its one dependency is
 * resolved from the scope by the constructor parameter's type, and the parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.worker.WorkManagerProvider
import family.kin.kin_app.worker.WorkManagerProviderImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WorkManagerProviderDefinition : (Scope, DefinitionParameters) -> WorkManagerProvider {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): WorkManagerProvider =
        WorkManagerProviderImpl(scope.get())
}
