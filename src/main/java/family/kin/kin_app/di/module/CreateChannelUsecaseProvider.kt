/*
 * Creates a CreateChannelUsecase from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.CreateChannelUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateChannelUsecaseProvider : Function2<Scope, DefinitionParameters, CreateChannelUsecase> {
    /**
     * Both dependencies are looked up in the order written, and if the first lookup throws, the
     * second never runs and nothing is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateChannelUsecase = CreateChannelUsecase(
        chatRepository = scope.get(),
        fileUploadUsecase = scope.get(),
    )
}
