/*
 * Runs a list query on the Realm database and converts each returned record to a model through the
 * mapper; a failure result is passed through unchanged.
 */
package family.kin.kin_app.data.source.local.common

import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import io.realm.RealmObject

interface GetLocalDataSource<R : RealmObject, M> {

    val mapper: LocalDataSourceMapper<R, M>

    val realmDatabase: RealmDatabase

    /**
     * List.map keeps the record order, and an empty list gives an empty success.
     */
    suspend fun get(queryModel: QueryModel<R>): Resource<List<M>> = when (
        val resource = realmDatabase.get(queryModel)
    ) {
        is Resource.Failure -> resource
        is Resource.Success -> resource.data.map { mapper.map(it) }.toResourceSuccess()
    }
}
