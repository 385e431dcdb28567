/*
 * Creates a ContactsFragmentViewModel for Koin. The first definition parameter supplies a
 * ContactsFragment.InitDTO, and every other constructor argument is resolved from the requesting
 * scope by type, with no qualifier or parameters.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.common.contacts.ContactsFragment
import family.kin.kin_app.ui.common.contacts.ContactsFragmentViewModel
import family.kin.kin_app.usecase.contacts.GetContactsUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UiBarsModelFactory

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactsViewModelFactory :
    Function2<Scope, DefinitionParameters, ContactsFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ContactsFragmentViewModel {
        // The parameter list must reach index 0 and hold an InitDTO there. Koin throws when the
        // index is past the end, and a value of another type fails the cast.
        val dto: ContactsFragment.InitDTO = parameters.elementAt(0, ContactsFragment.InitDTO::class)
        // Only uiBarsModelKey is read from the DTO. If any dependency cannot be resolved,
        // scope.get throws before the view model exists.
        return ContactsFragmentViewModel(
            savedStateHandle = scope.get(SavedStateHandle::class, null, null),
            dispatchersProvider = scope.get(DispatchersProvider::class, null, null),
            getContactsUsecase = scope.get(GetContactsUsecase::class, null, null),
            errorMapper = scope.get(ErrorMapper::class, null, null),
            uiBarsModelFactory = scope.get(UiBarsModelFactory::class, null, null),
            uiBarsModelKey = dto.uiBarsModelKey
        )
    }
}
