/*
 * Builds a UserViewModel for the definition registered by
 * FamilyBuildActivityUserViewModelDefinition. Koin calls invoke with the resolving scope and the
 * caller's parameters. Each of the seventeen constructor arguments is looked up from that scope by
 * class alone, with no qualifier, and the parameters are never read. Because the definition is of
 * factory kind, Koin runs this whenever the definition must produce a new instance rather than
 * reusing one.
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
 * Stateless object with no fields, so the one instance can serve every scope that uses this
 * definition.
 */
internal object FamilyBuildActivityUserViewModelFactory : Function2<Scope, DefinitionParameters, UserViewModel> {
  /**
   * Kotlin evaluates the arguments left to right, so the first missing binding makes scope.get
   * throw at that argument, later lookups are skipped and no UserViewModel is built. Arguments are
   * passed by position, so their order must follow UserViewModel's constructor. SavedStateHandle
   * is fetched like any other binding, so the scope must supply one without help from the
   * definition parameters.
   */
  override fun invoke(scope: Scope, it: DefinitionParameters): UserViewModel = UserViewModel(scope.get<SavedStateHandle>(clazz=SavedStateHandle::class,
      qualifier=null, parameters=null),scope.get<LegacyRepository>(clazz=LegacyRepository::class,
      qualifier=null, parameters=null),scope.get<FCMTokenUpdateUsecase>(clazz=FCMTokenUpdateUsecase::class,
      qualifier=null, parameters=null),scope.get<DispatchersProvider>(clazz=DispatchersProvider::class,
      qualifier=null, parameters=null),scope.get<FamilyUsecase>(clazz=FamilyUsecase::class,
      qualifier=null, parameters=null),scope.get<CreateAltUserUsecase>(clazz=CreateAltUserUsecase::class,
      qualifier=null, parameters=null),scope.get<FileProfilePicUsecase>(clazz=FileProfilePicUsecase::class,
      qualifier=null, parameters=null),scope.get<LogoutUsecase>(clazz=LogoutUsecase::class,
      qualifier=null, parameters=null),scope.get<TokenRepository>(clazz=TokenRepository::class,
      qualifier=null, parameters=null),scope.get<ErrorMapper>(clazz=ErrorMapper::class, qualifier=null,
      parameters=null),scope.get<ErrorModelFactory>(clazz=ErrorModelFactory::class,
      qualifier=null, parameters=null),scope.get<FamilyNameValidator>(clazz=FamilyNameValidator::class,
      qualifier=null, parameters=null),scope.get<SaveUserUsecase>(clazz=SaveUserUsecase::class,
      qualifier=null, parameters=null),scope.get<GetCurrentUserUsecase>(clazz=GetCurrentUserUsecase::class,
      qualifier=null, parameters=null),scope.get<GetFamilyByIdUsecase>(clazz=GetFamilyByIdUsecase::class,
      qualifier=null, parameters=null),scope.get<GetMemberUsecase>(clazz=GetMemberUsecase::class,
      qualifier=null, parameters=null),scope.get<FamilyManager>(clazz=FamilyManager::class,
      qualifier=null, parameters=null))
}
