/*
 * Builds an UnregisterFCMTokensUsecase for Koin from a keystore and a repository resolved in the
 * scope; the parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.UnregisterFCMTokensUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UnregisterFCMTokensUsecaseFactory :
    Function2<Scope, DefinitionParameters, UnregisterFCMTokensUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnregisterFCMTokensUsecase =
        UnregisterFCMTokensUsecase(
            newKeystore = scope.get(named("NEW_KEY_STORE_IMPL_NAMED")),
            repository = scope.get()
        )
}
