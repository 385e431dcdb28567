/*
 * Creates FirebaseAuthenticator from one dependency pulled out of the Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.googlesignin.FirebaseAuthenticator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseAuthenticatorDefinition : (Scope, DefinitionParameters) -> FirebaseAuthenticator {
    /**
     * The argument's type is inferred from FirebaseAuthenticator's constructor and must already be
     * registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = FirebaseAuthenticator(
        scope.get()
    )
}
