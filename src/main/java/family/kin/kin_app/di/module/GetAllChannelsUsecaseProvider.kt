/*
 * Creates a GetAllChannelsUsecase whose only dependency, the chat repository, comes from the
 * requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.GetAllChannelsUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAllChannelsUsecaseProvider : Function2<Scope, DefinitionParameters, GetAllChannelsUsecase> {
    /**
     * The parameters argument is never read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAllChannelsUsecase = GetAllChannelsUsecase(
        chatRepository = scope.get(),
    )
}
