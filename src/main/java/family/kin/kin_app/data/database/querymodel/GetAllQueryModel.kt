/*
 * Returns every stored object of the given class, unfiltered, as a receiver lambda for the
 * QueryModel base; the RealmResults it yields are live.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.QueryModel
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import kotlin.reflect.KClass

class GetAllQueryModel<T : RealmObject>(private val kClass: KClass<T>): QueryModel<T>() {
    override fun getQuery(): Realm.() -> RealmResults<T>? = {
        where(kClass.java)?.findAll()
    }
}
