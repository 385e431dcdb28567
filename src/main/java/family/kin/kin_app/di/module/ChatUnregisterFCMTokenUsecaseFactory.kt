/*
 * Builds a ChatUnregisterFCMTokenUsecase for Koin, taking its chat repository from the scope
 * passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.ChatUnregisterFCMTokenUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatUnregisterFCMTokenUsecaseFactory : (Scope, DefinitionParameters) -> ChatUnregisterFCMTokenUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatUnregisterFCMTokenUsecase {
        // Each call constructs a new use case, and the definition parameters play no part in it.
        return ChatUnregisterFCMTokenUsecase(
            chatRepository = scope.get(),
        )
    }
}
