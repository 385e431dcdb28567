/*
 * Looks up the first User stored in a Realm, yielding null when there are none.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.responses.User
import io.realm.Realm

internal object CreateFamilyForUserQueryModel : (Realm) -> User? {
    override fun invoke(realm: Realm): User? = realm.where(User::class.java).findFirst()
}
