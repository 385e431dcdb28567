/*
 * Hands out LinkMovementMethodProviderImpl typed as the LinkMovementMethodProvider interface, so
 * consumers never refer to the implementation class.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.LinkMovementMethodProvider
import family.kin.kin_app.util.LinkMovementMethodProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinkMovementMethodProviderDefinition : (Scope, DefinitionParameters) -> LinkMovementMethodProvider {
    /**
     * The implementation needs no dependencies, so neither the scope nor the parameters are read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinkMovementMethodProvider = LinkMovementMethodProviderImpl()
}
