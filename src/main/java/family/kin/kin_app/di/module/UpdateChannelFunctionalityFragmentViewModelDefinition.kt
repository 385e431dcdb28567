/*
 * Registers UpdateChannelFunctionalityFragmentViewModel in a Koin scope, forwarding the scope and
 * the injection-time parameters to its factory, which expects an InitDTO first.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object UpdateChannelFunctionalityFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.viewModel { UpdateChannelFunctionalityFragmentViewModelFactory.invoke(this, it) }
    }
}
