/*
 * Realm-stored, serializable record of an image's eTag and thumbnail URL plus the future-message
 * banner flag, created by MetadataMobileModel.toDbModel and read back by toMobileModel.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import java.io.Serializable

open class Metadata : RealmObject, Serializable {
    /**
     * Cached eTag of the image.
     */
    var eTag: String? = null
    /**
     * The URL of the image.
     */
    var thumbnail: String? = null
    var showFutureMessageBanner: Boolean = false

    /**
     * Realm needs this empty constructor to create instances; the other constructor sets all three
     * fields at once.
     */
    constructor()
    constructor(
        eTag: String? = null,
        thumbnail: String? = null,
        showFutureMessageBanner: Boolean = false
    ) {
        this.eTag = eTag
        this.thumbnail = thumbnail
        this.showFutureMessageBanner = showFutureMessageBanner
    }
}
