/*
 * Serves chat messages from the Realm database. Each call maps the repository query model into a
 * database query and hands it to RealmDatabase. Reads convert each stored record with
 * toMobileModel and the shared Gson.
 */
package family.kin.kin_app.data.source.local

import com.google.gson.Gson

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesTransactionQueryMapper
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

class ChatMessagesLocalDataSourceImpl(
    private val realmDatabase: RealmDatabase,
    private val chatMessagesQueryMapper: ChatMessagesQueryMapper,
    private val chatMessagesTransactionQueryMapper: ChatMessagesTransactionQueryMapper,
    private val gson: Gson
) : ChatMessagesLocalDataSource {
    override suspend fun transaction(queryModel: ChatMessagesTransactionQueryModel): RealmDatabase.TransactionResult {
        // This mapper takes no Gson, unlike the one for channel transactions.
        val transactionQueryModel = chatMessagesTransactionQueryMapper.create(queryModel)

        return realmDatabase.transaction(transactionQueryModel)
    }

    override suspend fun get(queryModel: ChatMessagesQueryModel): Resource<List<MessageMobileModel>> {
        val readQueryModel = chatMessagesQueryMapper.create(queryModel)
        val result = realmDatabase.get(readQueryModel)
        // A Failure is passed through unchanged. A Success is mapped record by record, so zero
        // stored messages give Success with an empty list.
        return when (result) {
            is Resource.Failure -> result
            is Resource.Success -> result.data.map { it.toMobileModel(gson) }.toResourceSuccess()
        }
    }
}
