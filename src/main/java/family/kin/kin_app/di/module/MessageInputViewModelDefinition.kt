/*
 * Koin definition for MessageInputFragmentViewModel. It ignores the definition parameters and
 * resolves the compression-check use case, the compression use case and the dispatchers provider
 * from the scope, passing them in constructor order.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.messageinput.MessageInputFragmentViewModel
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageInputViewModelDefinition :
    Function2<Scope, DefinitionParameters, MessageInputFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = MessageInputFragmentViewModel(
        scope.get<CheckCompressionUsecase>(),
        scope.get<CompressionUsecase>(),
        scope.get<DispatchersProvider>()
    )
}
