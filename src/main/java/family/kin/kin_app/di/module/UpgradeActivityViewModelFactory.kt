/*
 * Builds an UpgradeActivityViewModel for Koin from the scope's SavedStateHandle and an optional
 * init DTO passed at position 0 of the definition parameters.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpgradeActivityViewModelFactory : Function2<Scope, DefinitionParameters, UpgradeActivityViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpgradeActivityViewModel {
    // The first definition parameter carries the optional init DTO
    val dto = parameters.elementAt<UpgradeActivity.InitDTO?>(0, UpgradeActivity.InitDTO::class)
    return UpgradeActivityViewModel(savedStateHandle = scope.get<SavedStateHandle>(),
        actionOnSuccessKeyOrNull = dto?.actionKey)
  }
}
