package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.StaticReferencesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

// Body of a scope block in the scoped module; registers its view model under that scope's qualifier.
internal val StaticReferencesViewModelModule: ScopeDSL.() -> Unit = {
  viewModel<StaticReferencesViewModel> { StaticReferencesViewModelFactory.invoke(this, it) }
}
