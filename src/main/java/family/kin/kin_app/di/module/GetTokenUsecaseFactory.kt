/*
 * Builds a GetTokenUsecase for Koin from a keystore and a dispatchers provider resolved in the
 * scope; the parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.token.GetTokenUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetTokenUsecaseFactory : Function2<Scope, DefinitionParameters, GetTokenUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTokenUsecase = GetTokenUsecase(
        newKeyStore = scope.get(named("NEW_KEY_STORE_IMPL_NAMED")),
        dispatchersProvider = scope.get()
    )
}
