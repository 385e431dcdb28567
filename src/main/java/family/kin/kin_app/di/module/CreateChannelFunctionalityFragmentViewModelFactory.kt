/*
 * Builds CreateChannelFunctionalityFragmentViewModel from five dependencies resolved out of the
 * Koin scope, ignoring any definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.chat.createchannel.CreateChannelFunctionalityFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateChannelFunctionalityFragmentViewModelFactory : Function2<Scope, DefinitionParameters, CreateChannelFunctionalityFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateChannelFunctionalityFragmentViewModel {
        // Each scope.get() infers its type from the constructor position, so reordering
        // constructor parameters changes which binding Koin looks up.
        return CreateChannelFunctionalityFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
