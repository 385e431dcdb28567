/*
 * Constructs ProfileNameFragmentViewModel purely from scope lookups and ignores the definition
 * parameters.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle

import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.ui.profile.ProfileNameFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileNameViewModelFactory : Function2<Scope, DefinitionParameters, ProfileNameFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileNameFragmentViewModel {
        // The arguments are positional, so their order must match the constructor: saved state,
        // then the first-name validator, then the last-name validator.
        return ProfileNameFragmentViewModel(
            scope.get(SavedStateHandle::class, null, null),
            scope.get(FirstNameValidator::class, null, null),
            scope.get(LastNameValidator::class, null, null),
        )
    }
}
