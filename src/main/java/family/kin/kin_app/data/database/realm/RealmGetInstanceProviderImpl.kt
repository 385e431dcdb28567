/*
 * Opens the Realm by passing the configuration straight to Realm.getInstance.
 */
package family.kin.kin_app.data.database.realm

import io.realm.Realm
import io.realm.RealmConfiguration

class RealmGetInstanceProviderImpl : RealmGetInstanceProvider {

    override fun getRealm(config: RealmConfiguration): Realm = Realm.getInstance(config)
}
