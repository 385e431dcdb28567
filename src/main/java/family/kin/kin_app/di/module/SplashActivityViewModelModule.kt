/*
 * Adds SplashActivityViewModel to the scope under construction; SplashActivityViewModelFactory
 * builds a new instance each time one is requested.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.welcome.splash.SplashActivityViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

object SplashActivityViewModelModule : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // Registers the view model as a factory definition inside this scope
    val options = Options(false, false)
    val definition = BeanDefinition(
      scopeDSL.scopeQualifier,
      SplashActivityViewModel::class,
      null,
      SplashActivityViewModelFactory,
      Kind.Factory,
      emptyList(),
      options
    )
    scopeDSL.definitions.addDefinition(definition)
    // Marks the definition as a view model after it has been stored. The mark lives on the same
    // definition object that the scope already holds.
    definition.setIsViewModel()
  }
}
