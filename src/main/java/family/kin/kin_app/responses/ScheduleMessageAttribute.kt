/*
 * Realm-persisted message attribute; the null defaults give the no-arg constructor Realm needs.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import java.io.Serializable

open class ScheduleMessageAttribute(
        var type: String? = null,
        var media: ScheduleMessageMedia? = null
) : RealmObject(), Serializable
