/*
 * Registers EditProfileDetailsFragmentViewModel in the Koin scope being built, as an unqualified
 * factory that delegates to EditProfileDetailsFragmentViewModelFactory. Each request therefore
 * produces a new instance.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.profile.editprofile.EditProfileDetailsFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.ScopeDSL

internal object EditProfileDetailsFragmentViewModelScopeBlock : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val _definition: BeanDefinition<EditProfileDetailsFragmentViewModel> = scopeDsl.run {
      factory<EditProfileDetailsFragmentViewModel>(qualifier = null) {
        EditProfileDetailsFragmentViewModelFactory.invoke(this, it)
      }
    }

    // This flag marks the definition as a view model for Koin's Android view-model support, not as
    // a plain factory.
    _definition.setIsViewModel()
  }
}
