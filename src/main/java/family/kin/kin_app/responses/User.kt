/*
 * Stores a user record as a Realm object that Gson can also fill from JSON, where the JSON "id"
 * key lands in userId, the primary key. Nested families, admin family UUIDs, notification entries
 * and blocked users are held as Realm lists of other stored objects. Every constructor parameter
 * has a default, so Kotlin also generates the no-argument constructor that Realm needs to create
 * instances.
 */
package family.kin.kin_app.responses

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The class is open because Realm subclasses model classes. Lists start empty rather than null,
 * the purchase and service strings start as "", and storageUse starts as a fresh object, so these
 * fields are non-null unless set otherwise.
 */
open class User(
        @PrimaryKey
        @SerializedName("id")
        var userId: String? = null,
        var accountType: Int = 0,
        var active: Boolean = false,
        var address1: String? = null,
        var address2: String? = null,
        var city: String? = null,
        var contactPrefs: String? = null,
        var createdAt: Date? = null,
        var dateOfBirth: Date? = null,
        var marketingId: String? = null,
        var email: String? = null,
        var firstName: String? = null,
        var lastLogin: String? = null,
        var lastName: String? = null,
        var metadata: Metadata? = null,
        var postcode: String? = null,
        var profileImageId: String? = null,
        var state: String? = null,
        var updatedAt: Date? = null,
        var vanityName: String? = null,
        var profileImage: Media? = null,
        var families: RealmList<Family> = RealmList(),
        var dateOfDeath: Date? = null,
        var cityBorn: String? = null,
        var firstChatSyncDate : Date? = null,
        var serviceLevel : Int = 0,
        var serviceExpiry : String = "",
        var purchaseToken : String = "",
        var purchasePlatform : String = "",
        var purchaseProduct : String = "",
        var admins : RealmList<UserAdminDbModel> = RealmList(),
        var notificationShowDbModels : RealmList<NotificationShowDbModel> = RealmList(),
        var storageUse : UserStorageUseDbModel? = UserStorageUseDbModel(),
        var blockedUsers : RealmList<BlockedUserDbModel> = RealmList()
)
    : RealmObject()
