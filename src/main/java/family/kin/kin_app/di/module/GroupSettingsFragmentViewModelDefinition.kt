/*
 * Registers GroupSettingsFragmentViewModel in a Koin scope; the factory receives the
 * injection-time parameters, which must carry a GroupSettingsFragment.InitDTO first.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object GroupSettingsFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.viewModel { GroupSettingsFragmentViewModelFactory.invoke(this, it) }
    }
}
