/*
 * Contract for local chat message storage: run a transaction built from a query model, or read a
 * list of messages wrapped in Resource.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

interface ChatMessagesLocalDataSource {
    suspend fun transaction(queryModel: ChatMessagesTransactionQueryModel): RealmDatabase.TransactionResult
    suspend fun get(queryModel: ChatMessagesQueryModel): Resource<List<MessageMobileModel>>
}
