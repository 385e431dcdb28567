/*
 * Serves scheduled messages from the remote source first and keeps a local copy for offline use.
 * Paged fetches refresh the cache, and a network failure on the first page falls back to every
 * cached message. Single-message lookups and deletions work only against local storage. The
 * injected Gson is passed to the mappers when server models are turned into database models and
 * when cached models are turned back.
 */
package family.kin.kin_app.data.repository

import com.google.gson.Gson
import family.kin.kin_app.data.api.requestmodel.SetMessageAsReadServerRequestModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.LocalDataSource
import family.kin.kin_app.data.source.local.ScheduledMessagesLocalDataSource
import family.kin.kin_app.data.source.remote.ScheduledMessagesRemoteDataSource
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.ScheduleMessageDbModel
import family.kin.kin_app.responses.ScheduleMessageMobileModel
import family.kin.kin_app.responses.toDbModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource

class ScheduledMessagesRepository(
    private val scheduledMessagesLocalDataSource: ScheduledMessagesLocalDataSource,
    private val remoteDataSource: ScheduledMessagesRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val gson: Gson
) {
    /**
     * Example: offset 0 returning 20 messages clears the cache and stores 20, and a following call
     * with offset 20 adds its page, so a later network failure at offset 0 returns all cached
     * messages from both pages.
     */
    suspend fun getScheduledMessages(bearerToken: String, familyUuid: String, limit: Int, offset: Int, membersUuids: List<String>? = null): Resource<ScheduledMessagesMobileModel> = when (val resource = remoteDataSource.get(bearerToken, familyUuid, limit, offset, membersUuids)) {
        is Resource.Success -> {
            // Only a first-page request clears the cached messages; every page fetched is then
            // added to the cache.
            if (offset == 0) {
                deleteAllFutureMessages()
            }
            localDataSource.transaction(InsertOrUpdateQueryModel(resource.data.messages.map { it.toDbModel(gson) }))
            // The count in the result is the size of this page only, not a total across pages.
            resource.data.messages.let { messages ->
                ScheduledMessagesMobileModel(
                    messages.size,
                    messages
                ).toResourceSuccess()
            }
        }
        is Resource.Failure -> if (resource.isNetworkError && offset == 0) {
            // The fallback runs only for the first page; a network error at a later offset, or any
            // non-network error, returns the original failure. It reads every cached message
            // whatever members filter was requested.
            when (val localResource = scheduledMessagesLocalDataSource.get(QueryModel.create { it.where(ScheduleMessageDbModel::class.java).findAll() })) {
                is Resource.Success -> localResource.data.let { messages ->
                    ScheduledMessagesMobileModel(
                        messages.size,
                        messages.map { it.toMobileModel(gson) }
                    ).toResourceSuccess()
                }
                is Resource.Failure -> localResource
            }
        } else resource
    }

    /**
     * Marks a message as read on the server only; the local cache is not changed here.
     */
    suspend fun setFutureMessageToRead(token: String, familyUuid: String, channelId: String, messageId: String) = remoteDataSource.setFutureMessageToRead(
        token,
        familyUuid,
        SetMessageAsReadServerRequestModel.create(
            channelId,
            messageId
        )
    )

    /**
     * Searches local storage alone, so only messages cached by an earlier fetch can be found; a
     * failure from the single query is returned as it is.
     */
    suspend fun getScheduleMessageById(id: String): Resource<ScheduleMessageMobileModel> {
        val resource = localDataSource.single(
            SingleQueryModel.create { it.where(ScheduleMessageDbModel::class.java).equalTo("id", id).findFirst() }
        )
        return when (resource) {
            is Resource.Success -> {
                resource.data.toMobileModel(gson).toResourceSuccess()
            }
            is Resource.Failure -> resource
        }
    }

    private suspend fun deleteAllFutureMessages(): RealmDatabase.TransactionResult = localDataSource.transaction(
        TransactionQueryModel.create { it.where(ScheduleMessageDbModel::class.java).findAll().deleteAllFromRealm() }
    )

    /**
     * Removes every cached message whose id matches, without contacting the server.
     */
    suspend fun deleteFutureMessage(id: String): RealmDatabase.TransactionResult = localDataSource.transaction(
        TransactionQueryModel.create { it.where(ScheduleMessageDbModel::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
    )
}
