/*
 * Implements LocalDataSource by passing each call unchanged to the injected RealmDatabase. It adds
 * no mapping, dispatcher switch or error handling, so every result and failure comes straight from
 * RealmDatabase.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.states.Resource
import io.realm.RealmObject

class LocalDataSourceImpl(
    private val realmDatabase: RealmDatabase
) : LocalDataSource {

    /**
     * Any failure on no match, as the interface documents, comes from RealmDatabase.single, since
     * nothing here checks the result.
     */
    override suspend fun <T : RealmObject> single(queryModel: SingleQueryModel<T>): Resource<T> =
        realmDatabase.single(queryModel)

    override suspend fun <T : RealmObject> get(queryModel: QueryModel<T>): Resource<List<T>> =
        realmDatabase.get(queryModel)

    override suspend fun <T : RealmObject> transaction(queryModel: TransactionQueryModel<T>): RealmDatabase.TransactionResult =
        realmDatabase.transaction(queryModel)

}
