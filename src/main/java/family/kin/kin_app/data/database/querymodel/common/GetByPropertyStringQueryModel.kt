/*
 * Lists all objects of a class that pass one string property condition set by the
 * StringQueryOperator; QueryModel.invoke then copies the matches out of Realm.
 */
package family.kin.kin_app.data.database.querymodel.common

import family.kin.kin_app.data.database.querymodel.operator.StringQueryOperator
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import kotlin.reflect.KClass

abstract class GetByPropertyStringQueryModel<T : RealmObject>(
        private val kClass: KClass<T>,
        private val propertyName: String,
        private val propertyValue: String,
        private val stringQueryOperator: StringQueryOperator<T>)
    : QueryModel<T>() {

    /**
     * Built once per instance from the constructor values, so every invoke reruns the same filter
     * against whichever Realm is passed in.
     */
    private val query: ((Realm) -> RealmResults<T>) = {
        realm ->
        realm.where(kClass.java)
                .apply {
                    stringQueryOperator.applyOperator(
                            this,
                            propertyName,
                            propertyValue)
                }
                .findAll()
    }

    override fun getQuery(): ((Realm) -> RealmResults<T>) {
        return query
    }
}
