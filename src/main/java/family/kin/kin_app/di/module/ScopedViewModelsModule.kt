package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel
import family.kin.kin_app.ui.common.UserAccountVerificationViewModel
import family.kin.kin_app.ui.home.HomeActivityViewModel
import family.kin.kin_app.ui.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

// Body of a scope block in the scoped module; registers its view models under that scope's qualifier.
internal val ScopedViewModelsModule: ScopeDSL.() -> Unit = {
  viewModel<SwitchFamilyWithActionViewModel> { SwitchFamilyWithActionViewModelFactory.invoke(this, it) }
  viewModel<UserAccountVerificationViewModel> { UserAccountVerificationViewModelFactory.invoke(this, it) }
  viewModel<UserViewModel> { UserViewModelFactory.invoke(this, it) }
  viewModel<HomeActivityViewModel> { HomeActivityViewModelFactory.invoke(this, it) }
}
