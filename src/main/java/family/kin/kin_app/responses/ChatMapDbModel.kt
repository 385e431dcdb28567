/*
 * Realm record pairing a family id with a member id, both defaulting to empty.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject

open class ChatMapDbModel : RealmObject() {
    var familyId : String = ""
    var memberId : String = ""
}
