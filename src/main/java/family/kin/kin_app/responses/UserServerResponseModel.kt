/*
 * Holds one user's profile as received from the server, with nested server models for metadata,
 * profile media, families, notification flags, admins, storage use and blocked users. Gson matches
 * JSON keys to property names, except the key "id", which fills userId.
 */
package family.kin.kin_app.responses

import com.google.gson.annotations.SerializedName
import family.kin.kin_app.util.Constants
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * storageUse and blockedUser are the only constructor properties with no default, so Kotlin
 * callers must pass them. The lists and the flag map default to empty collections, the service
 * level defaults to the free tier, and serviceExpiry defaults to an empty string.
 */
class UserServerResponseModel(

    @SerializedName("id")
    @PrimaryKey
    var userId: String? = null,
    var accountType: Int? = null,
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
    var metadata: MetadataServerModel? = null,
    var postcode: String? = null,
    var profileImageId: String? = null,
    var state: String? = null,
    var updatedAt: Date? = null,
    var vanityName: String? = null,
    var profileImage: MediaServerModel? = null,
    var families: List<FamilyServerResponseModel> = ArrayList(),
    var dateOfDeath: Date? = null,
    var cityBorn: String? = null,
    var firstChatSyncDate: Date? = null,
    var notificationFlags: Map<String, NotificationFlagServerModel>? = HashMap(),
    val serviceLevel: Int = Constants.TierServiceLevel.FREE,
    val serviceExpiry: String = "",
    val purchaseToken: String? = null,
    val purchasePlatform: String? = null,
    val purchaseProduct: String? = null,
    val admins: List<UserAdminServerModel>? = null,
    val storageUse: UserStorageUseServerModel?,
    val blockedUser: List<BlockedUserServerResponseModel>?
) {
    /**
     * Each entry of blockedUser has a non-null id, first name and last name, and none of them has
     * a default.
     */
    class BlockedUserServerResponseModel(
        val id: String,
        val firstName: String,
        val lastName: String
    )
}
