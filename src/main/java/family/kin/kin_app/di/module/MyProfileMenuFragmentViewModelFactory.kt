/*
 * Builds MyProfileMenuFragmentViewModel for Koin from five collaborators in the scope: the
 * profile-menu display data use case, dispatchers, the two change-replay sources and the error
 * mapper.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.sync.UserAndFamilyChangeReplay
import family.kin.kin_app.sync.UserChangeReplay
import family.kin.kin_app.ui.myprofilemenu.myprofilemenu.MyProfileMenuFragmentViewModel
import family.kin.kin_app.usecase.profilemenu.GetProfileMenuDisplayDataUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyProfileMenuFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    MyProfileMenuFragmentViewModel> {
  /**
   * Arguments follow the constructor's positional order, so reordering its parameters means
   * reordering these lookups. Caller-supplied definition parameters are not used, and every lookup
   * is unqualified.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MyProfileMenuFragmentViewModel =
      MyProfileMenuFragmentViewModel(scope.get<GetProfileMenuDisplayDataUsecase>(GetProfileMenuDisplayDataUsecase::class,
      null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null),
      scope.get<UserChangeReplay>(UserChangeReplay::class, null, null),
      scope.get<UserAndFamilyChangeReplay>(UserAndFamilyChangeReplay::class, null, null),
      scope.get<ErrorMapper>(ErrorMapper::class, null, null))
}
