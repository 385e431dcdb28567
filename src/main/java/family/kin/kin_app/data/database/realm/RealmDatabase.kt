/*
 * Declares the suspending database contract. The three reads wrap their result in Resource, while
 * transaction and drop report only success or a failure that carries the caught exception.
 */
package family.kin.kin_app.data.database.realm

import family.kin.kin_app.data.database.querymodel.common.CountQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.states.Resource

import io.realm.RealmObject

interface RealmDatabase {

    suspend fun <T : RealmObject> single(
        queryModel: SingleQueryModel<T>
    ): Resource<T>

    suspend fun <T : RealmObject> get(
        queryModel: QueryModel<T>
    ): Resource<List<T>>

    suspend fun <T : RealmObject> count(
        queryModel: CountQueryModel<T>
    ): Resource<Int>

    suspend fun <T : RealmObject> transaction(
        queryModel: TransactionQueryModel<T>
    ): TransactionResult

    suspend fun drop(): TransactionResult

    /**
     * A write outcome has no payload on success, and a failure exposes the exception for callers
     * to inspect.
     */
    sealed class TransactionResult {

        object Success : TransactionResult()

        class Failure(val exception: Exception) : TransactionResult()
    }
}
