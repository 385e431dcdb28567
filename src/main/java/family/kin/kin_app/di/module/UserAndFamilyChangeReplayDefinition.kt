/*
 * Koin definition that builds a new UserAndFamilyChangeReplayImpl on each invoke and returns it
 * typed as UserAndFamilyChangeReplay. It draws nothing from the scope and ignores the parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.sync.UserAndFamilyChangeReplay
import family.kin.kin_app.sync.UserAndFamilyChangeReplayImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAndFamilyChangeReplayDefinition : (Scope, DefinitionParameters) -> UserAndFamilyChangeReplay {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAndFamilyChangeReplay =
        UserAndFamilyChangeReplayImpl()

}
