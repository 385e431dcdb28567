package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * Registers the view model so Koin builds it through ContactsViewModelFactory.
 */
internal object ContactsFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.viewModel { ContactsViewModelFactory.invoke(this, it) }
    }
}
