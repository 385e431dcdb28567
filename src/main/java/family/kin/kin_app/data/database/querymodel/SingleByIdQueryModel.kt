/*
 * Fetches the single object of the given class whose "id" equals the value. The match is
 * case-sensitive, so "Abc" never matches "abc".
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.SingleByPropertyStringQueryModel
import family.kin.kin_app.data.database.querymodel.operator.StringQueryOperator
import io.realm.Case
import io.realm.RealmObject
import kotlin.reflect.KClass

class SingleByIdQueryModel<T : RealmObject>(kClass: KClass<T>, propValue: String)
    : SingleByPropertyStringQueryModel<T>(kClass, "id", propValue, StringQueryOperator.EqualTo(Case.SENSITIVE))
