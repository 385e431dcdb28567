/*
 * Supplies Realm instances that all share one configuration, built from the injected builder with
 * the given schema version and optional migration on the first getRealm call and reused by later
 * calls.
 */
package family.kin.kin_app.data.database.realm

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration

class RealmProviderImpl(
    private val realmGetInstanceProvider: RealmGetInstanceProvider,
    private val builder: RealmConfiguration.Builder,
    private val schemaVersion: Long,
    private val migration: RealmMigration?
) : RealmProvider() {

    // Built lazily on the first request and reused afterwards
    @Volatile
    private var config: RealmConfiguration? = null

    override fun getRealm(): Realm {
        // Holding the lock means concurrent first calls build the configuration only once.
        synchronized(this) {
            if (config != null) {
                return realmGetInstanceProvider.getRealm(config!!)
            }

            builder.schemaVersion(schemaVersion).apply {
                migration?.let { migration(it) }
            }

            config = builder.build()

            return realmGetInstanceProvider.getRealm(config!!)
        }
    }
}
