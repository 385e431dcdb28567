/*
 * Builds MyProfileMenuFunctionalityFragmentViewModel for Koin from a SavedStateHandle,
 * dispatchers, the logout and delete-account use cases and the error mapper, all taken from the
 * scope.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragmentViewModel
import family.kin.kin_app.usecase.DeleteAccountUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyProfileMenuFunctionalityFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    MyProfileMenuFunctionalityFragmentViewModel> {
  /**
   * The SavedStateHandle is fetched like any other scope dependency rather than from the
   * parameters, so the scope must be able to supply one. The definition parameters go unused, and
   * each lookup has no qualifier.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MyProfileMenuFunctionalityFragmentViewModel =
      MyProfileMenuFunctionalityFragmentViewModel(scope.get<SavedStateHandle>(SavedStateHandle::class,
      null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null),
      scope.get<LogoutUsecase>(LogoutUsecase::class, null, null),
      scope.get<DeleteAccountUsecase>(DeleteAccountUsecase::class, null, null),
      scope.get<ErrorMapper>(ErrorMapper::class, null, null))
}
