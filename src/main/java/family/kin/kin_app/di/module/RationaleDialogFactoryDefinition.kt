/*
 * Provides RationaleDialogFactoryImpl behind the RationaleDialogFactory interface, taking its one
 * dependency from the Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.dialog.RationaleDialogFactory
import family.kin.kin_app.util.dialog.RationaleDialogFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RationaleDialogFactoryDefinition : (Scope, DefinitionParameters) -> RationaleDialogFactory {
    /**
     * The explicit return type makes Koin see the interface, not the implementation class.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RationaleDialogFactory =
        RationaleDialogFactoryImpl(scope.get())
}
