/*
 * Declares generic access to Realm objects through query-model objects: a single lookup, a list
 * query and a transaction. Lookups return a Resource wrapper, and transactions return a
 * RealmDatabase.TransactionResult.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.states.Resource
import io.realm.RealmObject

interface LocalDataSource {

    /**
     * Fails when no object matches.
     */
    suspend fun <T : RealmObject> single(queryModel: SingleQueryModel<T>): Resource<T>

    /**
     * Matches come back as a list inside Resource, unlike single, which returns one object.
     */
    suspend fun <T : RealmObject> get(queryModel: QueryModel<T>): Resource<List<T>>

    suspend fun <T : RealmObject> transaction(
        queryModel: TransactionQueryModel<T>
    ): RealmDatabase.TransactionResult

}
