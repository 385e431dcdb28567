/*
 * Creates a GetChannelByChannelUrlUsecase from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetChannelByChannelUrlUsecaseProvider : Function2<Scope, DefinitionParameters, GetChannelByChannelUrlUsecase> {
    /**
     * The repository instance comes from whatever Koin definition covers its type, and it is
     * shared or fresh as that definition declares.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetChannelByChannelUrlUsecase = GetChannelByChannelUrlUsecase(
        chatRepository = scope.get(),
    )
}
