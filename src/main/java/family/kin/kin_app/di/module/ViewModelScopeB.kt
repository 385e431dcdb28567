package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * Same registrations as ProfilePicFragmentViewModelScope, built by explicitly typed factory objects.
 */
val ViewModelScopeB: ScopeDSL.() -> Unit = {
    viewModel(definition = IsInteractionViewModelFactoryB)
    viewModel(definition = UserViewModelFactoryB)
}
