/*
 * Creates an UpdateChannelUsecase from the requesting Koin scope, wiring the same two
 * dependencies, a chat repository and a file upload usecase, as CreateChannelUsecaseProvider.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.UpdateChannelUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateChannelUsecaseProvider : Function2<Scope, DefinitionParameters, UpdateChannelUsecase> {
    /**
     * The parameters argument goes unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateChannelUsecase = UpdateChannelUsecase(
        chatRepository = scope.get(),
        fileUploadUsecase = scope.get(),
    )
}
