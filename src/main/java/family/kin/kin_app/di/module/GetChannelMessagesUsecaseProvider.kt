/*
 * Creates a GetChannelMessagesUsecase, taking the chat repository, the local message deletion
 * usecase and the current-time provider from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.GetChannelMessagesUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetChannelMessagesUsecaseProvider : Function2<Scope, DefinitionParameters, GetChannelMessagesUsecase> {
    /**
     * The parameters argument goes unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetChannelMessagesUsecase = GetChannelMessagesUsecase(
        chatRepository = scope.get(),
        deleteChatMessagesFromLocalDbUsecase = scope.get(),
        currentTimeUTCMillisProvider = scope.get(),
    )
}
