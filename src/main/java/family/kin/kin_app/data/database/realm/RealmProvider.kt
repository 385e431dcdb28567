package family.kin.kin_app.data.database.realm

import io.realm.Realm

/**
 * RealmDatabaseImpl closes each instance from getRealm after one query or transaction.
 */
abstract class RealmProvider {

    /**
     * Returns a realm instance.
     */
    abstract fun getRealm(): Realm
}
