/*
 * Builds UpdateChannelFunctionalityFragmentViewModel from four dependencies resolved in the Koin
 * scope and the UpdateChannelFunctionalityFragment.InitDTO taken from the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.chat.updatechannel.UpdateChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.updatechannel.UpdateChannelFunctionalityFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateChannelFunctionalityFragmentViewModelFactory : Function2<Scope, DefinitionParameters, UpdateChannelFunctionalityFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateChannelFunctionalityFragmentViewModel {
        // The init DTO is passed as the first definition parameter
        val dto: UpdateChannelFunctionalityFragment.InitDTO = parameters.component1()
        // The DTO is handed over whole, so the view model reads its fields itself; the four
        // scope.get() calls resolve by the constructor's parameter types.
        return UpdateChannelFunctionalityFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get(), dto)
    }
}
