/*
 * Realm record for one pending media upload, keyed by id. It ties a local file to its post, user,
 * family and server bucket.
 */
package family.kin.kin_app.data.database.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MediaUploadDbModel : RealmObject() {

    @PrimaryKey
    var id: String = ""
    var absolutePathToTheLocalFile: String = ""
    var fileSize: Long = 0L
    var extension: String = ""
    var creationDateTime: String = ""
    var postId: String = ""
    var isFuture: Boolean = false
    var userId: String = ""
    var familyId: String = ""
    /**
     * Counts retries and starts at zero for a new record.
     */
    var amountOfRetries: Int = 0
    var serverBucketId: String = ""
}
