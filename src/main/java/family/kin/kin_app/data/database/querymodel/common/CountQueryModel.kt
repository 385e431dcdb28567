/*
 * Counts Realm objects by running a query lambda, supplied by a subclass or wrapped by create, and
 * returning the size of its results.
 */
package family.kin.kin_app.data.database.querymodel.common

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

abstract class CountQueryModel<T : RealmObject> {
    /**
     * A null result gives -1 rather than 0, so callers can tell it apart from an empty result.
     */
    fun invoke(realm: Realm): Int = getQuery().invoke(realm)?.size ?: -1

    protected abstract fun getQuery(): ((Realm) -> RealmResults<T>?)

    companion object {
        fun <T : RealmObject> create(block: ((Realm) -> RealmResults<T>?)): CountQueryModel<T> {
            return object : CountQueryModel<T>() {
                override fun getQuery(): (Realm) -> RealmResults<T>? {
                    return block
                }
            }
        }
    }
}
