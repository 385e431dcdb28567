/*
 * Creates a SendbirdSendTextMessageUsecase from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendbirdSendTextMessageUsecaseProvider : Function2<Scope, DefinitionParameters, SendbirdSendTextMessageUsecase> {
    /**
     * The chat repository is its only dependency, and Koin throws if no definition for that type
     * is reachable from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendbirdSendTextMessageUsecase = SendbirdSendTextMessageUsecase(
        chatRepository = scope.get(),
    )
}
