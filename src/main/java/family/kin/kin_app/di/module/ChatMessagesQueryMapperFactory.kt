/*
 * Koin definition function that returns a new ChatMessagesQueryMapper on each call, without using
 * the scope or the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatMessagesQueryMapperFactory : (Scope, DefinitionParameters) -> ChatMessagesQueryMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatMessagesQueryMapper {
        return ChatMessagesQueryMapper()
    }
}
