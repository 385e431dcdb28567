/*
 * Runs each query model against a newly obtained Realm on the I/O dispatcher and closes that Realm
 * when done. Reads go through executeQuery, which turns RealmNotFoundException into the not-found
 * failure and any other exception into the generic query failure via RealmErrorMapper. Writes go
 * through executeTransaction, which wraps the block in begin and commit, and cancels on error.
 */
package family.kin.kin_app.data.database.realm

import family.kin.kin_app.data.database.querymodel.common.CountQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.RealmNotFoundException
import family.kin.kin_app.util.logWarn

import io.realm.Realm
import io.realm.RealmObject

import kotlinx.coroutines.withContext

class RealmDatabaseImpl(
    private val realmProvider: RealmProvider,
    private val dispatchersProvider: DispatchersProvider,
    private val realmErrorMapper: RealmErrorMapper,
) : RealmDatabase {

    override suspend fun <T : RealmObject> single(
        queryModel: SingleQueryModel<T>
    ): Resource<T> = executeQuery { realm ->
        Resource.Success(queryModel.invoke(realm))
    }

    override suspend fun <T : RealmObject> get(
        queryModel: QueryModel<T>
    ): Resource<List<T>> = executeQuery { realm ->
        Resource.Success(queryModel.invoke(realm))
    }

    override suspend fun <T : RealmObject> count(
        queryModel: CountQueryModel<T>
    ): Resource<Int> = executeQuery { realm ->
        Resource.Success(queryModel.invoke(realm))
    }

    override suspend fun <T : RealmObject> transaction(
        queryModel: TransactionQueryModel<T>
    ): RealmDatabase.TransactionResult = executeTransaction { realm ->
        queryModel.invoke(realm)
    }

    /**
     * Deletes every object in the opened Realm inside one transaction, so the delete is either
     * committed or cancelled as a whole.
     */
    override suspend fun drop(): RealmDatabase.TransactionResult = executeTransaction { realm ->
        realm.deleteAll()
    }

    /**
     * The not-found catch must stay before the general Exception catch; otherwise that case would
     * be reported as a generic query error.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun <T> executeQuery(
        block: (Realm) -> Resource<T>
    ) = withContext(dispatchersProvider.io) {
        val realm: Realm = realmProvider.getRealm()

        try {
            // The block builds its Resource inside the try, so exceptions thrown while querying
            // reach the catches below.
            return@withContext block(realm)
        } catch (e: RealmNotFoundException) {
            // A single-object query that matched nothing gets the not-found failure.
            return@withContext realmErrorMapper.notFoundRealmError()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext realmErrorMapper.errorExecutingRealmQuery(e)
        } finally {
            logWarn("Realm: calling close")
            // Closing in finally releases this instance on success and on each failure path.
            realm.close()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun executeTransaction(
        block: (Realm) -> Unit
    ): RealmDatabase.TransactionResult = withContext(dispatchersProvider.io) {
        val realm: Realm = realmProvider.getRealm()

        try {
            realm.beginTransaction()
            block(realm)
            realm.commitTransaction()
            return@withContext RealmDatabase.TransactionResult.Success
        } catch (e: Exception) {
            e.printStackTrace()
            // Cancelling discards the changes the block made before it threw.
            realm.cancelTransaction()
            return@withContext RealmDatabase.TransactionResult.Failure(e)
        } finally {
            logWarn("Realm: calling close")
            realm.close()
        }
    }
}
