/*
 * Hands drop straight to the injected RealmDatabase and returns its TransactionResult unchanged,
 * adding no logic of its own.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase

class DropLocalDataSourceImpl(
    private val realmDatabase: RealmDatabase
) : DropLocalDataSource {
    override suspend fun drop(): RealmDatabase.TransactionResult = realmDatabase.drop()
}
