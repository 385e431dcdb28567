/*
 * Koin definition that hands out KinDialogManager by reference rather than constructing it, so
 * every invoke returns the same instance, typed as KinDialogManagerInterface.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.dialog.KinDialogManager
import family.kin.kin_app.util.dialog.KinDialogManagerInterface

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KinDialogManagerDefinition : (Scope, DefinitionParameters) -> KinDialogManagerInterface {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): KinDialogManagerInterface =
        KinDialogManager

}
