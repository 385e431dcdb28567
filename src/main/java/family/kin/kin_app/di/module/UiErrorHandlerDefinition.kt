/*
 * Builds UiErrorHandlerImpl behind the UiErrorHandler interface, resolving both of its constructor
 * dependencies from the Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.error.UiErrorHandlerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UiErrorHandlerDefinition : (Scope, DefinitionParameters) -> UiErrorHandler {
    /**
     * The two scope.get() calls are typed by their constructor positions; parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UiErrorHandler =
        UiErrorHandlerImpl(scope.get(), scope.get())
}
