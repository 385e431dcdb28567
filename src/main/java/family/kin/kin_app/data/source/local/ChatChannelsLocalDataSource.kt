/*
 * Contract for local access to chat channels: run a transaction described by a query model, or
 * read one channel or a list of them.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsTransactionQueryModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource

interface ChatChannelsLocalDataSource {
    /**
     * The outcome comes back as the database's own TransactionResult, not as a Resource.
     */
    suspend fun transaction(queryModel: ChatChannelsTransactionQueryModel): RealmDatabase.TransactionResult
    /**
     * Read results come wrapped in Resource, so callers must handle both Success and Failure.
     */
    suspend fun single(queryModel: ChatChannelsSingleQueryModel): Resource<GroupChannelMobileModel>
    suspend fun get(queryModel: ChatChannelsQueryModel): Resource<List<GroupChannelMobileModel>>
}
