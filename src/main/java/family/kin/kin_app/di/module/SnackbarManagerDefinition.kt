/*
 * Builds SnackbarManagerImpl behind the SnackbarManager interface, passing one dependency that
 * scope.get() finds by the constructor parameter's type. The definition parameters go unused.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.snackbar.SnackbarManager
import family.kin.kin_app.util.snackbar.SnackbarManagerImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SnackbarManagerDefinition : Function2<Scope, DefinitionParameters, SnackbarManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SnackbarManager =
        SnackbarManagerImpl(scope.get())
}
