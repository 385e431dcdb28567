/*
 * Koin definition that builds a new VersionNameProviderImpl on each invoke and exposes it as
 * VersionNameProvider. It needs no scope dependencies and ignores the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.android.VersionNameProvider
import family.kin.kin_app.util.android.VersionNameProviderImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VersionNameProviderDefinition : (Scope, DefinitionParameters) -> VersionNameProvider {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): VersionNameProvider =
        VersionNameProviderImpl()

}
