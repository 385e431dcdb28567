/*
 * Builds a UserAccountVerificationViewModel for Koin from three unqualified lookups in the
 * requesting scope; ScopedViewModelsModule registers it through its viewModel definition.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.ui.common.IsUserAccountVerifiedUsecase
import family.kin.kin_app.ui.common.UserAccountVerificationViewModel
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAccountVerificationViewModelFactory :
  Function2<Scope, DefinitionParameters, UserAccountVerificationViewModel> {
  override fun invoke(
    scope: Scope,
    params: DefinitionParameters
  ): UserAccountVerificationViewModel {
    // Resolution runs left to right, so if no IsUserAccountVerifiedUsecase is defined, the lookup
    // throws and DispatchersProvider is never resolved.
    return UserAccountVerificationViewModel(
      scope.get<SavedStateHandle>(qualifier = null, parameters = null),
      scope.get<IsUserAccountVerifiedUsecase>(qualifier = null, parameters = null),
      scope.get<DispatchersProvider>(qualifier = null, parameters = null)
    )
  }
}
