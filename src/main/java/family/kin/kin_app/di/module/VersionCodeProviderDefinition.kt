/*
 * Koin definition that builds a new VersionCodeProviderImpl on each invoke and exposes it as
 * VersionCodeProvider. It needs no scope dependencies and ignores the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.android.VersionCodeProvider
import family.kin.kin_app.util.android.VersionCodeProviderImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VersionCodeProviderDefinition : (Scope, DefinitionParameters) -> VersionCodeProvider {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): VersionCodeProvider =
        VersionCodeProviderImpl()

}
