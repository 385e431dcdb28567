/*
 * Registers SingleFragmentActivityViewModel in a Koin scope under that scope's qualifier, as a
 * factory so that every resolution creates a new instance.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivityViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

/**
 * The view model is built by SingleFragmentActivityViewModelFactory, which reads the InitDTO from
 * the parameters.
 */
internal object SingleFragmentActivityViewModelDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val def = BeanDefinition(scopeDsl.scopeQualifier,
        SingleFragmentActivityViewModel::class, null, SingleFragmentActivityViewModelFactory, Kind.Factory, emptyList(),
        Options(false, false))
    scopeDsl.definitions.addDefinition(def)
    // setIsViewModel runs after the definition joins the scope's set and marks that same object,
    // so the stored entry is treated as a view model.
    def.setIsViewModel()
  }
}
