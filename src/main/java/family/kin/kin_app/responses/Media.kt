package family.kin.kin_app.responses

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * Uploaded media, stored in the database
 */
open class Media(
    @PrimaryKey
    var id: String? = null,

    var verified: Boolean = false,
    var flagged: Boolean = false,
    var title: String? = null,
    var caption: String? = null,
    var captureDate: Date? = null,
    var captureLocationLabel: String? = null,
    var createdAt: Date? = null,
    var height: Int = 0,
    var mimeType: String? = null,
    var path: String? = null,
    var updatedAt: Date? = null,
    var width: Int = 0,
    var mediaType: String? = null,
    var ownerId: String? = null,
    var metadata: Metadata? = null,
    var error: Boolean = false

) : RealmObject(), Serializable
