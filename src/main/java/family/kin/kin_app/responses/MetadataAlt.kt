/*
 * Realm-stored, serializable death date and birth location, both nullable strings kept exactly as
 * received.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import java.io.Serializable

open class MetadataAlt : RealmObject, Serializable {
    var dateOfDeath: String? = null
    var birthLocation: String? = null

    /**
     * Empty constructor so Realm can create instances.
     */
    constructor()
    constructor(
        dateOfDeath: String? = null,
        birthLocation: String? = null
    ) {
        this.dateOfDeath = dateOfDeath
        this.birthLocation = birthLocation
    }
}
