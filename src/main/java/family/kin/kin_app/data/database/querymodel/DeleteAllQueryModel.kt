/*
 * Deletes every stored object of the given class through a lambda that the TransactionQueryModel
 * base supplies for running on a Realm.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import io.realm.Realm
import io.realm.RealmObject
import kotlin.reflect.KClass

class DeleteAllQueryModel<T : RealmObject>(private val kClass: KClass<T>): TransactionQueryModel<T>() {
    /**
     * deleteAllFromRealm works only inside a Realm write transaction, so this lambda must run
     * within one; an empty table deletes nothing.
     */
    override fun getTransaction(): Realm.() -> Unit = {
        where(kClass.java)
            ?.findAll()
            ?.deleteAllFromRealm()
    }
}
