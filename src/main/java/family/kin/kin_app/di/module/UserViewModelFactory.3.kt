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
 * Factory for the UserViewModel definition in ScopedViewModelsModule. The definition parameters
 * are never read, so anything passed at injection time is dropped.
 */
internal object UserViewModelFactory : Function2<Scope, DefinitionParameters, UserViewModel> {
  override fun invoke(
    scope: Scope,
    params: DefinitionParameters
  ): UserViewModel {
    // Seventeen dependencies are looked up by type with no qualifier or parameters, evaluated left
    // to right. Koin's get throws when no definition for a type can be found, so the first
    // unresolved type aborts construction before later lookups run. Arguments are positional, so
    // this list must follow the constructor's parameter order.
    return UserViewModel(
      scope.get<SavedStateHandle>(qualifier = null, parameters = null),
      scope.get<LegacyRepository>(qualifier = null, parameters = null),
      scope.get<FCMTokenUpdateUsecase>(qualifier = null, parameters = null),
      scope.get<DispatchersProvider>(qualifier = null, parameters = null),
      scope.get<FamilyUsecase>(qualifier = null, parameters = null),
      scope.get<CreateAltUserUsecase>(qualifier = null, parameters = null),
      scope.get<FileProfilePicUsecase>(qualifier = null, parameters = null),
      scope.get<LogoutUsecase>(qualifier = null, parameters = null),
      scope.get<TokenRepository>(qualifier = null, parameters = null),
      scope.get<ErrorMapper>(qualifier = null, parameters = null),
      scope.get<ErrorModelFactory>(qualifier = null, parameters = null),
      scope.get<FamilyNameValidator>(qualifier = null, parameters = null),
      scope.get<SaveUserUsecase>(qualifier = null, parameters = null),
      scope.get<GetCurrentUserUsecase>(qualifier = null, parameters = null),
      scope.get<GetFamilyByIdUsecase>(qualifier = null, parameters = null),
      scope.get<GetMemberUsecase>(qualifier = null, parameters = null),
      scope.get<FamilyManager>(qualifier = null, parameters = null)
    )
  }
}
