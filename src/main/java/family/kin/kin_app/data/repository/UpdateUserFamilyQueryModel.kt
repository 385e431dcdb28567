/*
 * Finds the first User in the supplied Realm, giving null if none has been stored.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.responses.User
import io.realm.Realm

internal object UpdateUserFamilyQueryModel : (Realm) -> User? {
    override fun invoke(realm: Realm): User? = realm.where(User::class.java).findFirst()
}
