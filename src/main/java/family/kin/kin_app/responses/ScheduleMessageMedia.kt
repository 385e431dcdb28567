/*
 * Realm entity for one media attachment of a scheduled message; every field has a default, which
 * gives Realm its no-argument constructor, and width and height fall back to 0.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import java.io.Serializable

open class ScheduleMessageMedia(
    var mediaId: String? = null,
    var mediaType: String? = null,
    var mimeType: String? = null,
    var thumbnail: String? = null,
    var path: String? = null,
    var width: Int = 0,
    var height: Int = 0
) : RealmObject(), Serializable
