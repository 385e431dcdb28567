/*
 * Koin definition function that builds a ChatMessagesTransactionQueryMapper around the Gson
 * instance resolved from the calling scope; the definition parameters are ignored, so a Gson
 * definition must be registered.
 */
package family.kin.kin_app.di.module

import com.google.gson.Gson
import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesTransactionQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatMessagesTransactionQueryMapperFactory :
    (Scope, DefinitionParameters) -> ChatMessagesTransactionQueryMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatMessagesTransactionQueryMapper {
        return ChatMessagesTransactionQueryMapper(scope.get<Gson>())
    }
}
