/*
 * Registers UpgradeActivityViewModel in the Koin scope being built, as an unqualified factory
 * backed by UpgradeActivityViewModelFactory. It then flags the definition as a view model, so each
 * request builds a fresh instance.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.settings.upgrade.UpgradeActivityViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.ScopeDSL

internal object UpgradeActivityViewModelScopeBlock : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val _definition: BeanDefinition<UpgradeActivityViewModel> = scopeDsl.run {
      factory<UpgradeActivityViewModel>(qualifier = null) {
        UpgradeActivityViewModelFactory.invoke(this, it)
      }
    }

    _definition.setIsViewModel()
  }
}
