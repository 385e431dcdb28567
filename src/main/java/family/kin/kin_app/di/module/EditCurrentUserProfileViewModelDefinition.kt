/*
 * Registers the edit-current-user-profile view model in a Koin scope. It takes no definition
 * parameters, so every instance is built only from what the scope can resolve. That covers a
 * loader for the current user, one use case each for location, first name, last name and date of
 * birth, upload and removal of the profile image, a current-time provider and the error mapper.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.profile.editprofile.EditCurrentUserProfileFragmentViewModel
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.RemoveProfileImageUsecase
import family.kin.kin_app.usecase.user.UpdateUserDobUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameUsecase
import family.kin.kin_app.usecase.user.UpdateUserLastNameUsecase
import family.kin.kin_app.usecase.user.UpdateUserLocationUsecase
import family.kin.kin_app.usecase.user.UploadUserProfileImageUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * Like the other definitions here, it is a function of ScopeDSL, so applying it to a scope adds
 * this definition.
 */
internal object EditCurrentUserProfileViewModelDefinition : (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        // Every get below is looked up when the view model is created, not when it is registered.
        // A type that is missing from the scope and its parents makes that creation fail.
        scope.viewModel {
            EditCurrentUserProfileFragmentViewModel(
                dispatchersProvider = get<DispatchersProvider>(),
                getCurrentUserUsecase = get<GetCurrentUserUsecase>(),
                updateUserLocationUsecase = get<UpdateUserLocationUsecase>(),
                updateUserFirstNameUsecase = get<UpdateUserFirstNameUsecase>(),
                updateUserLastNameUsecase = get<UpdateUserLastNameUsecase>(),
                updateUserDobUsecase = get<UpdateUserDobUsecase>(),
                uploadUserProfileImageUsecase = get<UploadUserProfileImageUsecase>(),
                removeProfileImageUsecase = get<RemoveProfileImageUsecase>(),
                currentLocalDateTimeProvider = get<CurrentLocalDateTimeProvider>(),
                errorMapper = get<ErrorMapper>(),
            )
        }
    }
}
