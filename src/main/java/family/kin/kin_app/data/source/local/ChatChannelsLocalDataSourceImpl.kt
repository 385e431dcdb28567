/*
 * Serves chat channels from the Realm database. Each method turns the repository's query model
 * into a database query through its own mapper, then calls the matching RealmDatabase method.
 * Reads then convert the stored records into GroupChannelMobileModel objects using ModelMappers
 * and the shared Gson instance. A Failure from the database is passed back untouched.
 */
package family.kin.kin_app.data.source.local

import com.google.gson.Gson

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsTransactionQueryModel
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsSingleQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsTransactionQueryMapper
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.ModelMappers
import family.kin.kin_app.states.Resource

class ChatChannelsLocalDataSourceImpl(
    private val realmDatabase: RealmDatabase,
    private val chatChannelsSingleQueryMapper: ChatChannelsSingleQueryMapper,
    private val chatChannelsQueryMapper: ChatChannelsQueryMapper,
    private val chatChannelsTransactionQueryMapper: ChatChannelsTransactionQueryMapper,
    private val gson: Gson
) : ChatChannelsLocalDataSource {
    override suspend fun transaction(queryModel: ChatChannelsTransactionQueryModel): RealmDatabase.TransactionResult {
        // Unlike the read mappers, the transaction mapper also receives Gson, so building the
        // write query depends on the same Gson used when reading.
        val transactionQueryModel = chatChannelsTransactionQueryMapper.create(queryModel, gson)

        return realmDatabase.transaction(transactionQueryModel)
    }

    override suspend fun single(queryModel: ChatChannelsSingleQueryModel): Resource<GroupChannelMobileModel> {
        val singleQueryModel = chatChannelsSingleQueryMapper.create(queryModel)
        val result = realmDatabase.single(singleQueryModel)
        // Only Success is converted; a Failure is returned as it is, with no retry or fallback.
        return when (result) {
            is Resource.Failure -> result
            is Resource.Success -> with(ModelMappers) { result.data.toMobileModel(gson) }.toResourceSuccess()
        }
    }

    override suspend fun get(queryModel: ChatChannelsQueryModel): Resource<List<GroupChannelMobileModel>> {
        val readQueryModel = chatChannelsQueryMapper.create(queryModel)
        val result = realmDatabase.get(readQueryModel)
        // Each record is mapped one by one, so an empty result becomes Success with an empty list
        // rather than a Failure.
        return when (result) {
            is Resource.Failure -> result
            is Resource.Success -> result.data.map { with(ModelMappers) { it.toMobileModel(gson) } }.toResourceSuccess()
        }
    }
}
