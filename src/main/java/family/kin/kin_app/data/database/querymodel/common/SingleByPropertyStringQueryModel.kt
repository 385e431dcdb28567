/*
 * Finds the first object of a class that passes one string property condition set by the
 * StringQueryOperator; SingleQueryModel.invoke then copies it or throws.
 */
package family.kin.kin_app.data.database.querymodel.common

import family.kin.kin_app.data.database.querymodel.operator.StringQueryOperator
import io.realm.Realm
import io.realm.RealmObject
import kotlin.reflect.KClass

abstract class SingleByPropertyStringQueryModel<T : RealmObject>(
        private val kClass: KClass<T>,
        private val propertyName: String,
        private val propertyValue: String,
        private val stringQueryOperator: StringQueryOperator<T>
) : SingleQueryModel<T>() {

    /**
     * findFirst returns null when no object matches, and SingleQueryModel.invoke turns that null
     * into RealmNotFoundException.
     */
    private val query: ((Realm) -> T?) = {
        realm ->
        realm.where(kClass.java)
                ?.apply {
                    stringQueryOperator.applyOperator(
                            this,
                            propertyName,
                            propertyValue)
                }
                ?.findFirst()
    }

    override fun getQuery(): ((Realm) -> T?) {
        return query
    }

}
