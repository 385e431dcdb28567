/*
 * Realm-persisted storage figures, each starting at -1 until it is assigned.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject

open class UserStorageUseDbModel : RealmObject() {

    var total: Long = -1
    var used: Long = -1
    var remaining: Long = -1

}
