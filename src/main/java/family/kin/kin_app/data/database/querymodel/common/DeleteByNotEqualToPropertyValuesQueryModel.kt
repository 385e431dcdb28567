/*
 * Builds a delete action that removes every object of a class whose string property equals none of
 * the given values, and hands it to TransactionQueryModel.invoke to run.
 */
package family.kin.kin_app.data.database.querymodel.common

import io.realm.Realm
import io.realm.RealmObject
import kotlin.reflect.KClass

abstract class DeleteByNotEqualToPropertyValuesQueryModel<T : RealmObject> : TransactionQueryModel<T> {
    private val transaction: (Realm) -> Unit

    constructor(
            kClass: KClass<T>,
            propertyName: String,
            vararg ids: String) : this(kClass, propertyName, ids.toList())

    /**
     * With an empty list no condition is added, so findAll matches and deletes all objects of the
     * class.
     */
    constructor(
            kClass: KClass<T>,
            propertyName: String,
            propertyValues: List<String>) {
        // Deletes every object whose property equals none of the given values
        transaction = {
            realm ->
            var query = realm.where(kClass.java)
            propertyValues.forEachIndexed { index, value ->
                query = if (index == propertyValues.lastIndex) {
                    // Only the last value gets no trailing and(), so the values a and b give
                    // notEqualTo(p, a).and().notEqualTo(p, b).
                    query.notEqualTo(propertyName, value)
                } else {
                    query.notEqualTo(propertyName, value).and()
                }
            }
            val results = query?.findAll()
            results?.deleteAllFromRealm()
        }
    }

    override fun getTransaction(): ((Realm) -> Unit) {
        return transaction
    }
}
