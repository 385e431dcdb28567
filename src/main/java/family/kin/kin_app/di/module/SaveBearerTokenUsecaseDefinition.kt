/*
 * Builds a SaveBearerTokenUsecase for Koin around a NewKeyStore fetched from the scope under a
 * string qualifier.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.token.SaveBearerTokenUsecase
import family.kin.kin_app.util.crypto.NewKeyStore
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SaveBearerTokenUsecaseDefinition : Function2<Scope, DefinitionParameters, SaveBearerTokenUsecase> {
    /**
     * The qualifier must match the name the NewKeyStore definition was registered under. An
     * unqualified or differently named definition does not satisfy this lookup.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SaveBearerTokenUsecase = SaveBearerTokenUsecase(newKeyStore = scope.get<NewKeyStore>(named("NEW_KEY_STORE_IMPL_NAMED")))
}
