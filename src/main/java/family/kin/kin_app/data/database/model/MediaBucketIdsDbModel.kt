/*
 * Realm-stored record that maps one string id, its primary key, to a nullable list of bucket id
 * strings.
 */
package family.kin.kin_app.data.database.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MediaBucketIdsDbModel : RealmObject() {

    @PrimaryKey
    var id: String = ""
    var bucketIds: RealmList<String>? = null

}
