/*
 * Creates FamilyMenuFragmentViewModel with four constructor arguments, each looked up by its
 * inferred type in the Koin scope; definition parameters are unused, so a missing binding makes
 * Koin fail at creation.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.familymenu.FamilyMenuFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FamilyMenuFragmentViewModelFactory : Function2<Scope, DefinitionParameters, FamilyMenuFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FamilyMenuFragmentViewModel {
        return FamilyMenuFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
