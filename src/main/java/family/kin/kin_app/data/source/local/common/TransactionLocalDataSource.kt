/*
 * Passes write transactions straight to the Realm database and returns its result; unlike the read
 * sources, it needs no mapper.
 */
package family.kin.kin_app.data.source.local.common

import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import io.realm.RealmObject

interface TransactionLocalDataSource<R : RealmObject> {

    val realmDatabase: RealmDatabase

    suspend fun transaction(queryModel: TransactionQueryModel<R>): RealmDatabase.TransactionResult {
        return realmDatabase.transaction(queryModel)
    }
}
