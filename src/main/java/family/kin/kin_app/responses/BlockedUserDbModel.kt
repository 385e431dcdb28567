/*
 * Realm-stored blocked user; every field defaults to an empty string.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject

open class BlockedUserDbModel : RealmObject() {
    var id: String = ""
    var firstName: String = ""
    var lastName: String = ""
}
