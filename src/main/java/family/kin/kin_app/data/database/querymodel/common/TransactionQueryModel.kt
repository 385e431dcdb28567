/*
 * Wraps a block that changes a Realm, which getTransaction returns and invoke runs.
 */
package family.kin.kin_app.data.database.querymodel.common

import io.realm.Realm
import io.realm.RealmObject

abstract class TransactionQueryModel<T : RealmObject> {
    fun invoke(realm: Realm) {

        // Runs the block as it is without opening a write transaction here, so the caller must
        // provide one for writes such as deletes.
        getTransaction().invoke(realm)
    }

    protected abstract fun getTransaction(): ((Realm) -> Unit)

    companion object {
        fun <T : RealmObject> create(block: ((Realm) -> Unit)): TransactionQueryModel<T> {
            return object : TransactionQueryModel<T>() {
                override fun getTransaction(): (Realm) -> Unit {
                    return block
                }
            }
        }
    }
}
