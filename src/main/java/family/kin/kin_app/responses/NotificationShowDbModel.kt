/*
 * Realm-stored flag saying whether notifications are shown for a family id.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject

open class NotificationShowDbModel : RealmObject() {
    var familyId: String = ""
    var showNotification: Boolean = false
}
