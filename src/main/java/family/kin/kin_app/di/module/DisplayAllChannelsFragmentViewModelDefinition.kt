/*
 * Declares a Koin scope factory, flagged as a view model, that builds
 * DisplayAllChannelsFragmentViewModel through DisplayAllChannelsFragmentViewModelFactory.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.dsl.ScopeDSL

val DisplayAllChannelsFragmentViewModelDefinition: ScopeDSL.() -> Unit = {
    factory(override = false) {
        DisplayAllChannelsFragmentViewModelFactory(this, it)
    }.setIsViewModel()
}
