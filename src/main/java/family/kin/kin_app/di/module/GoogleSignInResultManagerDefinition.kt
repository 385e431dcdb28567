/*
 * Creates GoogleSignInResultManager from one dependency resolved out of the Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.googlesignin.GoogleSignInResultManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GoogleSignInResultManagerDefinition : (Scope, DefinitionParameters) -> GoogleSignInResultManager {
    /**
     * The type requested by scope.get() comes from the constructor's parameter, and resolution
     * fails if it has no binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GoogleSignInResultManager(
        scope.get()
    )
}
