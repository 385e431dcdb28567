/*
 * Builds a ChatRegisterFCMTokenUsecase for Koin, taking its single dependency, the chat
 * repository, from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.ChatRegisterFCMTokenUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatRegisterFCMTokenUsecaseFactory : (Scope, DefinitionParameters) -> ChatRegisterFCMTokenUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatRegisterFCMTokenUsecase {
        // The passed parameters go unused, and scope.get() picks the repository by the constructor
        // parameter's declared type.
        return ChatRegisterFCMTokenUsecase(
            chatRepository = scope.get(),
        )
    }
}
