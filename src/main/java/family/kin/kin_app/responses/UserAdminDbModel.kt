/*
 * Stores one family UUID per Realm row, and User.admins holds a list of these rows.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserAdminDbModel : RealmObject() {
    /**
     * The primary key keeps each family UUID in at most one row.
     */
    @PrimaryKey     // family UUID
    var familyUuid : String = ""
}
