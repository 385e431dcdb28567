/*
 * Fetches a family's scheduled-message filters from the remote source and mirrors them in local
 * storage. On success the cached filters are wiped and replaced by the fresh list, and the remote
 * result is returned. On a network failure the cached filters are read instead, while any other
 * failure passes through unchanged.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.model.ScheduledMessagesFilterDbModel
import family.kin.kin_app.data.database.querymodel.DeleteAllQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.datamappers.toDbModel
import family.kin.kin_app.data.source.local.ScheduledFiltersLocalDataSource
import family.kin.kin_app.data.source.remote.ScheduledFiltersRemoteDataSource
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesFilterMobileModel
import family.kin.kin_app.states.Resource

class ScheduledFiltersRepository(
    private val remoteDataSource: ScheduledFiltersRemoteDataSource,
    private val localDataSource: ScheduledFiltersLocalDataSource
) {
    suspend fun getScheduledFilters(bearerToken: String, familyUuid: String): Resource<List<ScheduledMessagesFilterMobileModel>> = when (val resource = remoteDataSource.get(bearerToken, familyUuid)) {
        is Resource.Success -> {
            // Deletion runs before insertion so the cache ends up holding exactly the filters just
            // received, with none left over from earlier fetches.
            localDataSource.transaction(
                DeleteAllQueryModel(ScheduledMessagesFilterDbModel::class)
            )
            localDataSource.transaction(
                InsertOrUpdateQueryModel(
                    resource.data.map { it.toDbModel() }
                )
            )
            resource
        }
        is Resource.Failure -> if (resource.isNetworkError) {
            localDataSource.get(
                QueryModel.create { realm -> realm.where(ScheduledMessagesFilterDbModel::class.java).findAll() }
            )
        } else resource
    }
}
