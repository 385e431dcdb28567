/*
 * Declares a single call that opens a Realm for a given configuration.
 */
package family.kin.kin_app.data.database.realm

import io.realm.Realm
import io.realm.RealmConfiguration

interface RealmGetInstanceProvider {

    fun getRealm(config: RealmConfiguration): Realm
}
