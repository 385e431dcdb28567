/*
 * Registers the single-channel view model definition inside whichever Koin scope block applies
 * this function.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object DisplaySingleChannelViewModelModule : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL): Unit = with(scope) {
        viewModel(definition = DisplaySingleChannelViewModelDefinition)
    }
}
