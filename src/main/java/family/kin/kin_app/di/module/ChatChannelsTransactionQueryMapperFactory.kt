/*
 * Koin definition function that builds a ChatChannelsTransactionQueryMapper; it takes nothing from
 * the scope or the definition parameters, so each call returns a new instance.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsTransactionQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatChannelsTransactionQueryMapperFactory : (Scope, DefinitionParameters) -> ChatChannelsTransactionQueryMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatChannelsTransactionQueryMapper {
        return ChatChannelsTransactionQueryMapper()
    }
}
