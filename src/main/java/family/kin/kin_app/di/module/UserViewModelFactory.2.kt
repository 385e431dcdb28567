package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle

import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.domain.validation.family.FamilyNameValidator
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.usecase.CreateAltUserUsecase
import family.kin.kin_app.usecase.FCMTokenUpdateUsecase
import family.kin.kin_app.usecase.SaveUserUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetFamilyByIdUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.member.GetMemberUsecase
import family.kin.kin_app.usecase.post.FileProfilePicUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.family.FamilyManager

/**
 * Arguments are positional and must follow UserViewModel's constructor order, and definition
 * parameters are ignored. Every dependency, SavedStateHandle included, is resolved from this scope
 * only when the ViewModel is created. A missing binding therefore fails at creation, not when the
 * module loads.
 */
val UserViewModelFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> UserViewModel = { it, _ ->
    UserViewModel(
        it.get<SavedStateHandle>(),
        it.get<LegacyRepository>(),
        it.get<FCMTokenUpdateUsecase>(),
        it.get<DispatchersProvider>(),
        it.get<FamilyUsecase>(),
        it.get<CreateAltUserUsecase>(),
        it.get<FileProfilePicUsecase>(),
        it.get<LogoutUsecase>(),
        it.get<TokenRepository>(),
        it.get<ErrorMapper>(),
        it.get<ErrorModelFactory>(),
        it.get<FamilyNameValidator>(),
        it.get<SaveUserUsecase>(),
        it.get<GetCurrentUserUsecase>(),
        it.get<GetFamilyByIdUsecase>(),
        it.get<GetMemberUsecase>(),
        it.get<FamilyManager>()
    )
}
