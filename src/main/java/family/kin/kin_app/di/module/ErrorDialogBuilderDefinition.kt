/*
 * Builds ErrorDialogBuilderImpl for Koin with one constructor argument that scope.get() resolves
 * by the parameter's type. Resolution fails at creation time if nothing provides that type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.dialog.ErrorDialogBuilder
import family.kin.kin_app.ui.common.dialog.ErrorDialogBuilderImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ErrorDialogBuilderDefinition : Function2<Scope, DefinitionParameters, ErrorDialogBuilder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ErrorDialogBuilderImpl(scope.get())
}
