/*
 * Registers UpgradeFragmentViewModel as an unqualified Koin factory that hands the requesting
 * scope and parameters to UpgradeFragmentViewModelFactory. It then marks the definition as a view
 * model.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.settings.upgrade.UpgradeFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.ScopeDSL

internal object UpgradeFragmentViewModelScopeBlock : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val _definition: BeanDefinition<UpgradeFragmentViewModel> = scopeDsl.run {
      factory<UpgradeFragmentViewModel>(qualifier = null) {
        UpgradeFragmentViewModelFactory.invoke(this, it)
      }
    }

    _definition.setIsViewModel()
  }
}
