/*
 * Registers MyProfileMenuFunctionalityFragmentViewModel in a Koin scope as a factory-kind
 * definition flagged as a view model, built by MyProfileMenuFunctionalityFragmentViewModelFactory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object MyProfileMenuFunctionalityFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    // With a null qualifier and an empty secondary-type list, it resolves only by its exact class.
    // Options(false, false) keeps it lazy and non-overriding.
    val def = BeanDefinition(scopeDsl.scopeQualifier,
        MyProfileMenuFunctionalityFragmentViewModel::class, null, MyProfileMenuFunctionalityFragmentViewModelFactory, Kind.Factory,
        emptyList(), Options(false, false))
    scopeDsl.definitions.addDefinition(def)
    def.setIsViewModel()
  }
}
