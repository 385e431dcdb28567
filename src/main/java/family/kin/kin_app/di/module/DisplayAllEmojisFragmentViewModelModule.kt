/*
 * Adds a Koin definition for DisplayAllEmojisFragmentViewModel to whatever scope DSL invokes it,
 * and uses DisplayAllEmojisFragmentViewModelFactory to build instances.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

object DisplayAllEmojisFragmentViewModelModule : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // Registers the view model as a factory definition inside this scope
    val options = Options(false, false)
    // The definition is bound to the scope's qualifier, with no name qualifier and no secondary
    // types. Kind.Factory makes each lookup run the factory and return a new instance.
    val definition = BeanDefinition(
      scopeDSL.scopeQualifier,
      DisplayAllEmojisFragmentViewModel::class,
      null,
      DisplayAllEmojisFragmentViewModelFactory,
      Kind.Factory,
      emptyList(),
      options
    )
    scopeDSL.definitions.addDefinition(definition)
    definition.setIsViewModel()
  }
}
