/*
 * Runs a lambda that looks up one Realm object and returns a detached copy of it; create wraps a
 * block as that lambda.
 */
package family.kin.kin_app.data.database.querymodel.common

import family.kin.kin_app.util.RealmNotFoundException
import io.realm.Realm
import io.realm.RealmObject

abstract class SingleQueryModel<T : RealmObject> {
    fun invoke(realm: Realm): T {

        val result = getQuery().invoke(realm)
        // A missing object is never returned as null but throws RealmNotFoundException, so callers
        // must catch it.
        return (if (result != null) {
            realm.copyFromRealm(result)
        } else {
            null
        } ?: throw RealmNotFoundException())
    }


    protected abstract fun getQuery(): ((Realm) -> T?)


    companion object {
        fun <T : RealmObject> create(block: ((Realm) -> T?)): SingleQueryModel<T> {
            return object : SingleQueryModel<T>() {
                override fun getQuery(): (Realm) -> T? {
                    return block
                }
            }
        }
    }
}
