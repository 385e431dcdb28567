/*
 * Realm-persisted form of a scheduled message, keyed by id, where members and media are kept as
 * lists of JSON strings rather than nested Realm objects.
 */
package family.kin.kin_app.responses

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ScheduleMessageDbModel : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var messageBody: String? = null
    var scheduledTime: String = ""
    var createdAt: String = ""
    var updatedAt: String = ""
    var senderId: String = ""
    var familyId: String = ""
    var membersStringified: RealmList<String>? = null
    var mediaStringified: RealmList<String>? = null
}
