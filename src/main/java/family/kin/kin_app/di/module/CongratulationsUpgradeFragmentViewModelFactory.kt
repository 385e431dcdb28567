/*
 * Builds a CongratulationsUpgradeFragmentViewModel for Koin from the requesting scope and the
 * parameters passed when the view model is requested. Only the DTO's uiBarsModelKey is read from
 * the parameters, and it is forwarded as uiBarsModelFactoryKey. Every other argument, including
 * initDTO, is resolved from the scope by type. The caller must supply the DTO at position 0, or
 * elementAt cannot produce it.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.ui.settings.upgrade.CongratulationsUpgradeFragment
import family.kin.kin_app.ui.settings.upgrade.CongratulationsUpgradeFragmentViewModel
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.android.StringResourcesProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CongratulationsUpgradeFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    CongratulationsUpgradeFragmentViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CongratulationsUpgradeFragmentViewModel {
    // The first definition parameter carries the init DTO
    val dto = parameters.elementAt<CongratulationsUpgradeFragment.InitDTO>(0,
        CongratulationsUpgradeFragment.InitDTO::class)
    // Each scope.get resolves by type with no qualifier. If a type has no reachable definition,
    // Koin throws instead of passing null, and the construction fails.
    return CongratulationsUpgradeFragmentViewModel(savedStateHandle = scope.get<SavedStateHandle>(),
        dispatchersProvider = scope.get<DispatchersProvider>(),
        getCurrentUserUsecase = scope.get<GetCurrentUserUsecase>(),
        stringResourcesProvider = scope.get<StringResourcesProvider>(),
        initDTO = scope.get<CongratulationsUpgradeFragment.InitDTO>(), uiBarsModelFactory = scope.get<UiBarsModelFactory>(),
        uiBarsModelFactoryKey = dto.uiBarsModelKey)
  }
}
