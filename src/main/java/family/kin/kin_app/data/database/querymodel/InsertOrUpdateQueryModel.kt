/*
 * Writes the given objects to Realm, inserting new rows and overwriting rows whose primary key
 * already exists.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import io.realm.Realm
import io.realm.RealmObject

class InsertOrUpdateQueryModel<T : RealmObject>(private val models: List<T>): TransactionQueryModel<T>() {
    constructor(model: T): this(listOf(model))

    /**
     * insertOrUpdate needs an open write transaction; an empty list writes nothing.
     */
    override fun getTransaction(): Realm.() -> Unit = {
        insertOrUpdate(models)
    }
}
