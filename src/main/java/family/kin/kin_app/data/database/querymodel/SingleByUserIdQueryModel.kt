/*
 * Fetches the single object of the given class whose "userId" equals the value. The match is
 * case-sensitive, so "U1" and "u1" are treated as different users.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.SingleByPropertyStringQueryModel
import family.kin.kin_app.data.database.querymodel.operator.StringQueryOperator
import io.realm.Case
import io.realm.RealmObject
import kotlin.reflect.KClass

class SingleByUserIdQueryModel<T: RealmObject>(kClass: KClass<T>, propValue: String)
    : SingleByPropertyStringQueryModel<T>(kClass, "userId", propValue, StringQueryOperator.EqualTo(Case.SENSITIVE))
