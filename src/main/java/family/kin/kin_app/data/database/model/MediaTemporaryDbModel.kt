/*
 * Realm record for one temporary media file, keyed by uuid. Empty strings and zero are the unset
 * defaults.
 */
package family.kin.kin_app.data.database.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MediaTemporaryDbModel : RealmObject() {

    @PrimaryKey
    var uuid:String = ""
    var filePath: String = ""
    var fileSize: Long = 0L
    var fileExtension: String = ""
    /**
     * Stored as a non-null string, with empty standing for no date.
     */
    var mediaDateTime: String = ""

}
