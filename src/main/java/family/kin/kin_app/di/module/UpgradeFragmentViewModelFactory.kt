/*
 * Builds an UpgradeFragmentViewModel for Koin by combining services resolved from the scope with
 * one value from the caller's definition parameters. The init DTO must be at position 0, and only
 * its uiBarsModelKey reaches the view model. Nine dependencies are resolved by type alone. The
 * date converter is resolved under the name string_to_local_datetime_utc, so a converter
 * registered under exactly that name must be reachable from this scope.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.settings.upgrade.UpgradeFragment
import family.kin.kin_app.ui.settings.upgrade.UpgradeFragmentViewModel
import family.kin.kin_app.usecase.inapppurchases.GetNextSubscriptionUsecase
import family.kin.kin_app.usecase.inapppurchases.GetPendingPlansUsecase
import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase
import family.kin.kin_app.usecase.inapppurchases.VerifyUserCanPurchaseSubscriptionUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.UiBarsModelFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UpgradeFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    UpgradeFragmentViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpgradeFragmentViewModel {
    // The first definition parameter carries the init DTO
    val dto = parameters.elementAt<UpgradeFragment.InitDTO>(0, UpgradeFragment.InitDTO::class)
    // Each lookup throws a Koin exception when no matching definition is reachable. A missing
    // usecase, or a converter registered without that name, therefore stops the view model from
    // being created at all.
    return UpgradeFragmentViewModel(savedStateHandle = scope.get<SavedStateHandle>(),
        dispatchersProvider = scope.get<DispatchersProvider>(),
        getCurrentUserUsecase = scope.get<GetCurrentUserUsecase>(),
        getPendingPlansUsecase = scope.get<GetPendingPlansUsecase>(),
        getNextSubscriptionUsecase = scope.get<GetNextSubscriptionUsecase>(),
        validateUpgradePurchaseUsecase = scope.get<ValidateUpgradePurchaseUsecase>(),
        verifyUserCanPurchaseSubscriptionUsecase = scope.get<VerifyUserCanPurchaseSubscriptionUsecase>(),
        errorMapper = scope.get<ErrorMapper>(), stringToLocalDateTimeConverter = scope.get<StringToLocalDateTimeConverter>(qualifier =
        named("string_to_local_datetime_utc")), uiBarsModelFactory = scope.get<UiBarsModelFactory>(),
        uiBarsModelKey = dto.uiBarsModelKey)
  }
}
