/*
 * Registers two view model definitions in a Koin scope. Each constructor argument is an untyped
 * get(), so Koin picks the type to resolve from the parameter type at that position.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.ui.common.IsInteractionWithFamilyAvailableViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

val ProfilePicFragmentViewModelScope: ScopeDSL.() -> Unit = {
    viewModel {
        IsInteractionWithFamilyAvailableViewModel(get(), get(), get(), get())
    }
    viewModel {
        // All seventeen get() calls follow the constructor's parameter types, so adding, removing
        // or retyping a parameter silently changes what is looked up.
        UserViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
