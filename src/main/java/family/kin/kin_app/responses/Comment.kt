/*
 * Realm-persisted comment on a media item, keyed by id. It is also Serializable, and every field
 * has a default so the class can be built with no arguments.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

open class Comment(
    @PrimaryKey
    var id: String? = null,
    var active: Boolean = false,
    var flagged: Boolean = false,
    var content: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var mediaId: String? = null,
    var ownerId: String? = null,
    var owner: Member? = null
) : RealmObject(), Serializable
