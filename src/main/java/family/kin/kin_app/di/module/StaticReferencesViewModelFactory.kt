/*
 * Builds a StaticReferencesViewModel for Koin from five unqualified lookups in the requesting
 * scope; StaticReferencesViewModelModule registers it through its viewModel definition.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.ui.common.StaticReferencesViewModel
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.family.FamilyManager
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StaticReferencesViewModelFactory :
  Function2<Scope, DefinitionParameters, StaticReferencesViewModel> {
  override fun invoke(
    scope: Scope,
    params: DefinitionParameters
  ): StaticReferencesViewModel {
    // The saved-state handle, current-user usecase, family manager, UUID generator and logger are
    // each resolved by type alone, so every one needs a single unqualified definition within reach
    // of the scope.
    return StaticReferencesViewModel(
      scope.get<SavedStateHandle>(qualifier = null, parameters = null),
      scope.get<GetCurrentUserUsecase>(qualifier = null, parameters = null),
      scope.get<FamilyManager>(qualifier = null, parameters = null),
      scope.get<UuidGenerator>(qualifier = null, parameters = null),
      scope.get<NonFatalLogger>(qualifier = null, parameters = null)
    )
  }
}
