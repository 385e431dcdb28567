/*
 * Constructs UserViewModel for Koin by resolving all seventeen constructor dependencies from the
 * given scope, each by an explicit type argument to get. Because every type is written out, a
 * constructor change that shifts a parameter's type breaks compilation here instead of changing
 * the lookup. The object is itself the factory function, so Koin calls invoke each time it needs a
 * new instance. Nothing is cached here, and every lookup happens on that call.
 */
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
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Explicitly typed twin of the UserViewModel definition in ProfilePicFragmentViewModelScope;
 * arguments are positional, so their order must match the constructor.
 */
internal object UserViewModelFactoryB : (Scope, DefinitionParameters) -> UserViewModel {
    /**
     * params is never read, so values passed at injection time have no effect on the result.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UserViewModel {
        // Every lookup is unqualified, so each type needs a default definition visible from this
        // scope. A missing one makes get throw while the view model is being created.
        return UserViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<LegacyRepository>(),
            scope.get<FCMTokenUpdateUsecase>(),
            scope.get<DispatchersProvider>(),
            scope.get<FamilyUsecase>(),
            scope.get<CreateAltUserUsecase>(),
            scope.get<FileProfilePicUsecase>(),
            scope.get<LogoutUsecase>(),
            scope.get<TokenRepository>(),
            scope.get<ErrorMapper>(),
            scope.get<ErrorModelFactory>(),
            scope.get<FamilyNameValidator>(),
            scope.get<SaveUserUsecase>(),
            scope.get<GetCurrentUserUsecase>(),
            scope.get<GetFamilyByIdUsecase>(),
            scope.get<GetMemberUsecase>(),
            scope.get<FamilyManager>()
        )
    }
}
