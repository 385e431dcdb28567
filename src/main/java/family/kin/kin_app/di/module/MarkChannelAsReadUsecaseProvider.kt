/*
 * Creates a MarkChannelAsReadUsecase from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.MarkChannelAsReadUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarkChannelAsReadUsecaseProvider : Function2<Scope, DefinitionParameters, MarkChannelAsReadUsecase> {
    /**
     * Only the chat repository is resolved, by its inferred type, and nothing from parameters is
     * used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MarkChannelAsReadUsecase = MarkChannelAsReadUsecase(
        chatRepository = scope.get(),
    )
}
