/*
 * Koin definition function that assembles the chat messages local data source by resolving its
 * four collaborators from the calling scope at the moment the definition is invoked.
 */
package family.kin.kin_app.di.module

import com.google.gson.Gson
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.ChatMessagesLocalDataSource
import family.kin.kin_app.data.source.local.ChatMessagesLocalDataSourceImpl
import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesTransactionQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatMessagesLocalDataSourceFactory : (Scope, DefinitionParameters) -> ChatMessagesLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatMessagesLocalDataSource {
        // Arguments are positional, so their order must match the ChatMessagesLocalDataSourceImpl
        // constructor; each one must already be registered in the scope, or the lookup throws.
        return ChatMessagesLocalDataSourceImpl(
            scope.get<RealmDatabase>(),
            scope.get<ChatMessagesQueryMapper>(),
            scope.get<ChatMessagesTransactionQueryMapper>(),
            scope.get<Gson>()
        )
    }
}
