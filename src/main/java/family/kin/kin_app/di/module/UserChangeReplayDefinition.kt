/*
 * Koin definition that builds a new UserChangeReplayImpl on each invoke and returns it as
 * UserChangeReplay. The scope and parameters are unused.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.sync.UserChangeReplay
import family.kin.kin_app.sync.UserChangeReplayImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserChangeReplayDefinition : (Scope, DefinitionParameters) -> UserChangeReplay {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): UserChangeReplay =
       UserChangeReplayImpl()

}
