/*
 * Creates an EditFamilyMemberProfileFragmentViewModel whenever Koin resolves one. The fragment's
 * InitDTO comes from the first definition parameter, and every other dependency is taken from the
 * scope. This is the function that EditFamilyMemberProfileFragmentViewModelDefinition registers,
 * so each request calls invoke once and gets a new instance.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragmentViewModel
import family.kin.kin_app.usecase.member.GetMemberUsecase
import family.kin.kin_app.usecase.member.RemoveFamilyMemberProfileImageUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberBornInAddressUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberDobUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberDodUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberFirstNameUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLastNameUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLivedInAddressUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLivingInAddressUsecase
import family.kin.kin_app.usecase.member.UploadFamilyMemberProfileImageUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditFamilyMemberProfileFragmentViewModelFactory :
    Function2<Scope, DefinitionParameters, EditFamilyMemberProfileFragmentViewModel> {
    /**
     * Each collaborator is resolved by class with scope.get. If any of them has no definition in
     * the scope or its parents, Koin throws and no view model is created.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditFamilyMemberProfileFragmentViewModel {
        // The caller must pass at least one parameter, because component1 reads element zero and
        // Koin throws when the parameters are empty. A first value of another type fails at this
        // typed assignment.
        val initDTO: EditFamilyMemberProfileFragment.InitDTO = parameters.component1()
        // Arguments are passed by name, so their order here does not matter. Each name must still
        // match its constructor parameter, and several differ from the use case class they
        // receive; for example, removeYoungProfileImageUsecase takes a
        // RemoveFamilyMemberProfileImageUsecase.
        return EditFamilyMemberProfileFragmentViewModel(
            dispatchersProvider = scope.get(DispatchersProvider::class),
            getMemberUsecase = scope.get(GetMemberUsecase::class),
            updateUserFirstNameUsecase = scope.get(UpdateFamilyMemberFirstNameUsecase::class),
            updateUserLastNameUsecase = scope.get(UpdateFamilyMemberLastNameUsecase::class),
            updateFamilyMemberDobUsecase = scope.get(UpdateFamilyMemberDobUsecase::class),
            updateFamilyMemberDodUsecase = scope.get(UpdateFamilyMemberDodUsecase::class),
            uploadFamilyMemberProfileImageUsecase = scope.get(UploadFamilyMemberProfileImageUsecase::class),
            removeYoungProfileImageUsecase = scope.get(RemoveFamilyMemberProfileImageUsecase::class),
            updateUserLivingInAddress = scope.get(UpdateFamilyMemberLivingInAddressUsecase::class),
            updateUserLivedInAddress = scope.get(UpdateFamilyMemberLivedInAddressUsecase::class),
            updateFamilyMemberBornInAddressUsecase = scope.get(UpdateFamilyMemberBornInAddressUsecase::class),
            currentLocalDateTimeProvider = scope.get(CurrentLocalDateTimeProvider::class),
            errorMapper = scope.get(ErrorMapper::class),
            initDTO = initDTO
        )
    }
}
