/*
 * Puts a factory definition for JoinUniqueCodeFragmentViewModel into the scope being configured
 * and hands construction to JoinUniqueCodeFragmentViewModelFactory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.joinv3.joinuniquecode.JoinUniqueCodeFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

object JoinUniqueCodeFragmentViewModelModule : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // Registers the view model as a factory definition inside this scope
    val options = Options(false, false)
    // Options(false, false) leaves eager creation and overriding off. Because of that,
    // addDefinition rejects a second definition for the same type in the same scope.
    val definition = BeanDefinition(
      scopeDSL.scopeQualifier,
      JoinUniqueCodeFragmentViewModel::class,
      null,
      JoinUniqueCodeFragmentViewModelFactory,
      Kind.Factory,
      emptyList(),
      options
    )
    scopeDSL.definitions.addDefinition(definition)
    definition.setIsViewModel()
  }
}
