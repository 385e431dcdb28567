/*
 * Registers FamilyMenuFragmentViewModel in a Koin scope, delegating construction to
 * FamilyMenuFragmentViewModelFactory with the scope and definition parameters.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object FamilyMenuFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.viewModel { FamilyMenuFragmentViewModelFactory.invoke(this, it) }
    }
}
