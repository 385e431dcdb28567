/*
 * Contract for dropping the local Realm database and reporting its TransactionResult.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase

interface DropLocalDataSource {
    suspend fun drop(): RealmDatabase.TransactionResult
}
