/*
 * Adds MyProfileMenuFragmentViewModel to the applying scope as a ViewModel factory, so each
 * request gets a new instance built by MyProfileMenuFragmentViewModelFactory from five bindings in
 * that scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.myprofilemenu.myprofilemenu.MyProfileMenuFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object MyProfileMenuFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    // This is tied to scopeDsl.scopeQualifier, so only scopes of that kind can resolve it.
    val def = BeanDefinition(scopeDsl.scopeQualifier,
        MyProfileMenuFragmentViewModel::class, null, MyProfileMenuFragmentViewModelFactory, Kind.Factory, emptyList(),
        Options(false, false))
    // Options(false, false) means it is not created at start and cannot override, so a second
    // definition for this class in the same scope is rejected.
    scopeDsl.definitions.addDefinition(def)
    def.setIsViewModel()
  }
}
