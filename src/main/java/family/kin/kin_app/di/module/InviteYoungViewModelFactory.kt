/*
 * Builds InviteYoungFunctionalityFragmentViewModel from one caller-supplied InitDTO plus four
 * dependencies looked up in the requesting scope. The DTO's member id and name pass straight into
 * the constructor, and the scope supplies saved state, dispatchers, share-intent usecase and error
 * mapper.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragment
import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragmentViewModel
import family.kin.kin_app.usecase.GetShareUniqueCodeIntentUsecase
import family.kin.kin_app.util.DispatchersProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteYoungViewModelFactory : Function2<Scope, DefinitionParameters, InviteYoungFunctionalityFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteYoungFunctionalityFragmentViewModel {
        // Index 0 must exist and be an InitDTO. Otherwise Koin throws for a missing parameter, or
        // the cast fails.
        val dto: InviteYoungFunctionalityFragment.InitDTO =
            parameters.elementAt(0, InviteYoungFunctionalityFragment.InitDTO::class)
        // Named arguments make the order independent of the constructor. memberId and memberName
        // come only from the DTO, never from the scope.
        return InviteYoungFunctionalityFragmentViewModel(
            savedStateHandle = scope.get(SavedStateHandle::class, null, null),
            dispatchersProvider= scope.get(DispatchersProvider::class, null, null),
            getShareUniqueCodeIntentUsecase = scope.get(GetShareUniqueCodeIntentUsecase::class, null, null),
            errorMapper = scope.get(ErrorMapper::class, null, null),
            memberId = dto.memberId,
            memberName = dto.memberName
        )
    }
}
