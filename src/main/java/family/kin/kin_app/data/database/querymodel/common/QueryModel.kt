/*
 * Runs a query lambda, supplied by a subclass or by create, against a Realm and returns the
 * matches as a plain list detached from the database.
 */
package family.kin.kin_app.data.database.querymodel.common

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

abstract class QueryModel<T : RealmObject> {
    fun invoke(realm: Realm): List<T> {

        val results = getQuery().invoke(realm)

        // Null and empty results both give an empty list; otherwise copyFromRealm makes unmanaged
        // copies, which stay usable after the Realm closes.
        return if (results != null) {
            if (results.isEmpty()) {
                emptyList()
            } else {
                realm.copyFromRealm(results)?.toList() ?: emptyList()
            }
        } else {
            emptyList()
        }
    }


    protected abstract fun getQuery(): ((Realm) -> RealmResults<T>?)


    companion object {
        fun <T : RealmObject> create(block: ((Realm) -> RealmResults<T>?)): QueryModel<T> {
            return object : QueryModel<T>() {
                override fun getQuery(): (Realm) -> RealmResults<T>? {
                    return block
                }
            }
        }
    }
}
