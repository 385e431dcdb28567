/*
 * Adds a Koin view model definition whose builder hands the resolving scope and definition
 * parameters to CreateChannelFunctionalityFragmentViewModelFactory.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object CreateChannelFunctionalityFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.viewModel { CreateChannelFunctionalityFragmentViewModelFactory.invoke(this, it) }
    }
}
