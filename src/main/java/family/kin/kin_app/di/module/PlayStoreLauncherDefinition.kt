/*
 * Creates a PlayStoreLauncherImpl with no arguments. The inferred return type is that concrete
 * class rather than the PlayStoreLauncher interface.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.android.PlayStoreLauncher
import family.kin.kin_app.util.android.PlayStoreLauncherImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayStoreLauncherDefinition : Function2<Scope, DefinitionParameters, PlayStoreLauncher> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PlayStoreLauncherImpl()
}
