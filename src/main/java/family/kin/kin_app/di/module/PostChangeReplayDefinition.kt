/*
 * Koin definition that builds a new PostChangeReplayImpl on each invoke and returns it as
 * PostChangeReplay. The scope and parameters go unused.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.sync.PostChangeReplay
import family.kin.kin_app.sync.PostChangeReplayImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostChangeReplayDefinition : (Scope, DefinitionParameters) -> PostChangeReplay {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostChangeReplay =
        PostChangeReplayImpl()

}
