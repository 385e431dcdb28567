/*
 * Registers the message input view model definition within whatever Koin scope block applies this
 * function.
 */
package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object MessageInputViewModelModule : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL): Unit = scope.run {
        viewModel(definition = MessageInputViewModelDefinition)
    }
}
