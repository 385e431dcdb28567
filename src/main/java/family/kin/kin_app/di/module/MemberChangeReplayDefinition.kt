/*
 * Koin definition that builds a new MemberChangeReplayImpl on each invoke and returns it as
 * MemberChangeReplay. It uses neither the scope nor the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.sync.MemberChangeReplay
import family.kin.kin_app.sync.MemberChangeReplayImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberChangeReplayDefinition : (Scope, DefinitionParameters) -> MemberChangeReplay {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberChangeReplay =
        MemberChangeReplayImpl()

}
