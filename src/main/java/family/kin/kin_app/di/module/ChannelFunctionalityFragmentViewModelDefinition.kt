/*
 * Registers ChannelFunctionalityFragmentViewModel in a Koin scope as a factory-kind view model
 * definition, so each request builds a fresh instance through
 * ChannelFunctionalityFragmentViewModelFactory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.chat.ChannelFunctionalityFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object ChannelFunctionalityFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    // With a null qualifier and no secondary types, lookups match only the exact class.
    // Options(false, false) keeps the definition lazy and non-overriding.
    val def = BeanDefinition(scopeDsl.scopeQualifier,
        ChannelFunctionalityFragmentViewModel::class, null, ChannelFunctionalityFragmentViewModelFactory, Kind.Factory, emptyList(),
        Options(false, false))
    scopeDsl.definitions.addDefinition(def)
    // The view model flag is set on the same object that was just added, so the registered entry
    // carries it.
    def.setIsViewModel()
  }
}
