/*
 * Realm-stored bill payer, keyed by id, with names that default to empty strings.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FamilyBillPayerDbModel : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var firstName: String = ""
    var lastName: String = ""
}
