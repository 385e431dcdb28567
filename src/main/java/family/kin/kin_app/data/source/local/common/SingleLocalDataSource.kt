/*
 * Fetches one record from the Realm database for a single-item query and maps it to the model; a
 * failure from the database is returned as is, and the mapper is not called.
 */
package family.kin.kin_app.data.source.local.common

import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import io.realm.RealmObject

interface SingleLocalDataSource<R : RealmObject, M> {

    val mapper: LocalDataSourceMapper<R, M>

    val realmDatabase: RealmDatabase

    suspend fun single(queryModel: SingleQueryModel<R>): Resource<M> = when (
        val resource = realmDatabase.single(queryModel)
    ) {
        is Resource.Failure -> resource
        is Resource.Success -> mapper.map(resource.data).toResourceSuccess()
    }
}
