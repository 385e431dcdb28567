/*
 * Registers the same two view models as ViewModelScopeB, but builds UserViewModel through the
 * qualified-dispatcher factory.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

val ViewModelScopeC: ScopeDSL.() -> Unit = {
    viewModel(definition = IsInteractionViewModelFactoryB)
    viewModel(definition = UserViewModelFactoryC)
}
