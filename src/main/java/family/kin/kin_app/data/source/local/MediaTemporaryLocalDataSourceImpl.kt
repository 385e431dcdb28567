/*
 * Stores temporary media records in RealmDatabase, running each call on the IO dispatcher from
 * DispatchersProvider. Reads pass a Failure straight through. They map a Success from
 * MediaTemporaryDbModel to MediaTemporaryMobileModel with toMobileModel. Writes build a query
 * model and hand it to realmDatabase.transaction, returning its TransactionResult unchanged.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.model.MediaTemporaryDbModel
import family.kin.kin_app.data.database.model.MediaTemporaryMobileModel
import family.kin.kin_app.data.database.model.toMobileModel
import family.kin.kin_app.data.database.querymodel.DeleteAllQueryModel
import family.kin.kin_app.data.database.querymodel.GetAllQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleByPropertyStringQueryModel
import family.kin.kin_app.data.database.querymodel.operator.StringQueryOperator
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider

import io.realm.Case

import kotlinx.coroutines.withContext

class MediaTemporaryLocalDataSourceImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val realmDatabase: RealmDatabase
) : MediaTemporaryLocalDataSource {
    /**
     * Each stored row is converted one by one, so an empty result list maps to an empty list.
     */
    override suspend fun get(): Resource<List<MediaTemporaryMobileModel>> = withContext(dispatchersProvider.io) {
        when (val result = realmDatabase.get(GetAllQueryModel(MediaTemporaryDbModel::class))) {
            is Resource.Failure -> result
            is Resource.Success -> Resource.Success(result.data.map { it.toMobileModel() })
        }
    }

    override suspend fun getByUuid(uuid: String): Resource<MediaTemporaryMobileModel> = withContext(dispatchersProvider.io) {
        // Case-insensitive match on the "uuid" property
        val query = object : SingleByPropertyStringQueryModel<MediaTemporaryDbModel>(
            MediaTemporaryDbModel::class,
            "uuid",
            uuid,
            StringQueryOperator.EqualTo<MediaTemporaryDbModel>(Case.INSENSITIVE)
        ) {}
        // Only a Success is converted to the mobile model. A Failure from the single-row lookup
        // passes through untouched.
        return@withContext when (val result = realmDatabase.single(query)) {
            is Resource.Failure -> result
            is Resource.Success -> Resource.Success(result.data.toMobileModel())
        }
    }

    /**
     * A fresh DbModel is filled with the four given fields and written through
     * InsertOrUpdateQueryModel. A row with the same key is therefore updated rather than added a
     * second time.
     */
    override suspend fun create(uuid: String, filePath: String, fileSize: Long, fileExtension: String) = withContext(dispatchersProvider.io) {
        val newModel = MediaTemporaryDbModel()
        newModel.uuid = uuid
        newModel.filePath = filePath
        newModel.fileSize = fileSize
        newModel.fileExtension = fileExtension

        realmDatabase.transaction(InsertOrUpdateQueryModel(newModel))
    }

    /**
     * Clears every MediaTemporaryDbModel row in one transaction, with no filter on uuid or any
     * other field.
     */
    override suspend fun drop() = withContext(dispatchersProvider.io) {
        realmDatabase.transaction(
            DeleteAllQueryModel(MediaTemporaryDbModel::class)
        )
    }
}
