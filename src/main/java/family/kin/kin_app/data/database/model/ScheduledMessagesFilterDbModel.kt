/*
 * Realm object pairing a count, zero by default, with an optional Member.
 */
package family.kin.kin_app.data.database.model

import family.kin.kin_app.responses.Member

import io.realm.RealmObject

open class ScheduledMessagesFilterDbModel: RealmObject() {
    var count: Int = 0
    var member: Member? = null
}
