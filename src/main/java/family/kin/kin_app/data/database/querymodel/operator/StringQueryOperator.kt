/*
 * Wraps a Realm string condition as one of two variants that each carry a case setting.
 * applyOperator runs the chosen variant's lambda on a query with a field name and a value, which
 * adds an equality or substring condition.
 */
package family.kin.kin_app.data.database.querymodel.operator

import io.realm.Case
import io.realm.RealmObject
import io.realm.RealmQuery

@Suppress("TestOnly")
sealed class StringQueryOperator<T : RealmObject>(protected val case: Case) {

    class EqualTo<T : RealmObject>(
        case: Case
    ) : StringQueryOperator<T>(case) {

        override val apply: RealmQuery<T>.(String, String) -> RealmQuery<T> = { t, u ->
            equalTo(t, u, case)
        }
    }

    class Contains<T : RealmObject>(case: Case) : StringQueryOperator<T>(case) {

        override val apply: RealmQuery<T>.(String, String) -> RealmQuery<T> = { t, u ->
            contains(t, u, case)
        }
    }

    protected abstract val apply: RealmQuery<T>.(String, String) -> RealmQuery<T>

    fun applyOperator(
        realmQuery: RealmQuery<T>,
        propName: String,
        propValue: String
    ) {
        // The returned query is discarded, so the condition is expected to land on the passed
        // query itself.
        apply.invoke(realmQuery, propName, propValue)
    }
}
