/*
 * Supplies a GoogleSignInClientProvider created with no arguments, so nothing needs to be
 * registered before it can be resolved.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.googlesignin.GoogleSignInClientProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GoogleSignInClientProviderDefinition : (Scope, DefinitionParameters) -> GoogleSignInClientProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GoogleSignInClientProvider()
}
