/*
 * Keeps pending media uploads in a Realm database and reports retry counts for them. Each method
 * switches to the IO dispatcher, wraps its Realm work in a query model and passes it to
 * RealmDatabase. Reads return a Resource whose rows are mapped to mobile models. Writes return a
 * TransactionResult. Retries are handled as a pair: updateItem raises a row's amountOfRetries by
 * one, and deleteByCondition then removes that row only when the count equals defaultMaxRetries.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.model.MediaUploadDbModel
import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.database.model.toMobileModel
import family.kin.kin_app.data.database.querymodel.DeleteAllQueryModel
import family.kin.kin_app.data.database.querymodel.GetAllQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.domain.media.CreateMediaUploadMobileRequestModel
import family.kin.kin_app.extensions.foldOr
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

/**
 * defaultMaxRetries is compared for exact equality in deleteByCondition. With a value of 3, a row
 * at 2 retries stays, and a row at 3 is removed.
 */
class MediaUploadLocalDataSourceImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val realmDatabase: RealmDatabase,
    private val defaultMaxRetries: Int,
): MediaUploadLocalDataSource {
    /**
     * Reads every stored upload row through an unfiltered GetAllQueryModel.
     */
    override suspend fun get(): Resource<List<MediaUploadMobileModel>> = withContext(dispatchersProvider.io) {
        // A failure is passed on unchanged.
        when (val response = realmDatabase
            .get(
                GetAllQueryModel(
                    kClass = MediaUploadDbModel::class
                )
            )) {
            is Resource.Success -> Resource.Success(response.data.map { it.toMobileModel() })
            is Resource.Failure -> response
        }
    }

    override suspend fun getById(id: String): Resource<MediaUploadMobileModel> = withContext(dispatchersProvider.io) {
        // Looks up a single row by its "id" field; findFirst takes the first match.
        when (val response = realmDatabase
            .single(
                SingleQueryModel.create { realm ->
                    realm
                        .where(MediaUploadDbModel::class.java)
                        .equalTo("id", id)
                        .findFirst()
                }
            )) {
            is Resource.Success -> Resource.Success(response.data.toMobileModel())
            is Resource.Failure -> response
        }
    }

    /**
     * The rows come back in whatever order Realm's findAll gives; the order of ids is not kept.
     */
    override suspend fun getByIds(ids: List<String>): Resource<List<MediaUploadMobileModel>> = withContext(
        dispatchersProvider.io) {
        when (val response = realmDatabase
            .get(
                QueryModel.create { realm ->
                    val query = realm
                        .where(MediaUploadDbModel::class.java)

                    // The requested ids are combined on the "id" field by the foldOr extension
                    // before findAll runs.
                    query.foldOr("id", ids).findAll()
                }
            )) {
            is Resource.Success -> Resource.Success(response.data.map { it.toMobileModel() })
            is Resource.Failure -> response
        }
    }

    /**
     * All requested rows are written in one transaction. insertOrUpdate means a row whose id
     * already exists is overwritten rather than duplicated.
     */
    override suspend fun insert(request: List<CreateMediaUploadMobileRequestModel>): RealmDatabase.TransactionResult = withContext(dispatchersProvider.io) {
        // The timestamp is taken once, so every row in this batch gets the same UTC creation
        // string.
        val now = LocalDateTime.now().toUTCDateTimeString()
        realmDatabase
            .transaction(
                InsertOrUpdateQueryModel(models = request.map { it.toMediaUploadDbModel(now) })
            )
    }

    /**
     * Clears the whole upload table in a single transaction.
     */
    override suspend fun delete(): RealmDatabase.TransactionResult = withContext(dispatchersProvider.io) {
        realmDatabase
            .transaction(
                DeleteAllQueryModel(MediaUploadDbModel::class)
            )
    }

    /**
     * Each call adds one retry to the row, so calling it twice for the same id raises the count by
     * two.
     */
    override suspend fun updateItem(id: String): RealmDatabase.TransactionResult {
        return withContext(dispatchersProvider.io) {
            // The row is fetched first so the count is incremented from its stored value, not from
            // a caller's copy.
            val getQueryResult = realmDatabase
                .single(
                    SingleQueryModel.create { realm ->
                        realm
                            .where(MediaUploadDbModel::class.java)
                            .equalTo("id", id)
                            .findFirst()
                    }
                )

            when (getQueryResult) {
                is Resource.Failure -> {
                    // The original read failure is not carried into the result. The caller only
                    // sees this fixed message.
                    RealmDatabase.TransactionResult.Failure(Exception("updateItem // Get query failed"))
                }
                is Resource.Success -> {
                    val updatedItem: MediaUploadDbModel = getQueryResult.data
                        .apply {
                            // Example: a row at 1 retry becomes 2, and that value is what
                            // insertOrUpdate writes back below.
                            amountOfRetries += 1
                        }
                    val transactionQuery = TransactionQueryModel.create<MediaUploadDbModel> { realm ->
                        realm.insertOrUpdate(updatedItem)
                    }
                    realmDatabase.transaction(transactionQuery)
                }
            }
        }
    }

    /**
     * Removes the row whatever its retry count. If the id is absent, the safe call skips the
     * delete and the transaction runs with nothing to remove.
     */
    override suspend fun deleteById(id: String): RealmDatabase.TransactionResult = withContext(dispatchersProvider.io) {
            realmDatabase.transaction(
                TransactionQueryModel.create { realm ->
                    realm
                        .where(MediaUploadDbModel::class.java)
                        .equalTo("id", id)
                        .findFirst()
                        ?.deleteFromRealm()
                }
            )
        }

    // Removes the item only once it has reached the maximum number of retries.
    override suspend fun deleteByCondition(id: String): RealmDatabase.TransactionResult = withContext(dispatchersProvider.io) {
        // Both conditions must hold on the same row. If the id is missing or the count differs,
        // findFirst yields null and nothing is deleted.
        realmDatabase.transaction(
            TransactionQueryModel.create { realm ->
                realm
                    .where(MediaUploadDbModel::class.java)
                    .equalTo("id", id)
                    .and()
                    .equalTo("amountOfRetries", defaultMaxRetries)
                    .findFirst()
                    ?.deleteFromRealm()
            }
        )
    }
}
