/*
 * Realm entity for a post, stored locally with its owner, media, tagged members and read users
 * held as linked Realm objects and lists.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.data.database.model.ReadUserModel
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor that
 * Realm needs, and the class is open so Realm can subclass it; id is the primary key.
 */
open class Post(
    @PrimaryKey var id: String? = null,
    var commentCount: Int = 0,
    var active: Boolean = false,
    var content: String? = null,
    var createdAt: Date? = null,
    var familyId: String? = null,
    var flagged: Boolean = false,
    var mediaId: String? = null,
    var ownerId: String? = null,
    var type: Int = -1,
    var updatedAt: Date? = null,
    var owner: Member? = null,
    var media: Media? = null,
    var additionalMedia: RealmList<Media> = RealmList(),
    var taggedUsers: RealmList<Member> = RealmList(),
    var curated: Boolean = false,
    var scheduledTime: String? = null,
    var readUsers: RealmList<ReadUserModel> = RealmList(),
    var future: Boolean = false,
    var originCreatedAt: String? = null,
    var reactionModelStringified: String = ""
):RealmObject(), Serializable
