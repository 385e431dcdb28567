/*
 * Builds a Realm query over every stored object of the given class and hands it to the
 * CountQueryModel base as a receiver lambda.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.CountQueryModel
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import kotlin.reflect.KClass

class CountAllQueryModel <T: RealmObject>(private val kclass: KClass<T>) : CountQueryModel<T>() {
    override fun getQuery(): Realm.() -> RealmResults<T>? = {
        this.where(kclass.java)?.findAll()
    }
}
