/*
 * Holds one user's profile, family memberships, admin roles, per-family notification settings,
 * storage use, blocked users and subscription state. Subscription questions on the user are passed
 * to the nested ServiceLevelMobileModel. Family, admin and notification checks scan the lists the
 * user holds. Most optional fields default to null or an empty list, so a model can be built from
 * the required values alone. Only isHasActiveToken needs outside help: a string-to-date converter
 * and a clock supplied by the caller.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.R
import family.kin.kin_app.util.Constants
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import java.util.Date

data class UserMobileModel(
    val userId: String,
    val accountType: Int,
    val serviceLevelMobileModel: ServiceLevelMobileModel,
    val admins: List<UserAdminMobileModel>,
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
    var metadata: MetadataMobileModel? = null,
    var postcode: String? = null,
    var profileImageId: String? = null,
    var state: String? = null,
    var updatedAt: Date? = null,
    var vanityName: String? = null,
    var profileImage: MediaMobileModel? = null,
    var families: List<FamilyMobileModel> = arrayListOf(),
    var dateOfDeath: Date? = null,
    var cityBorn: String? = null,
    var firstChatSyncDate: Date? = null,
    val notificationsShowMobileModel: List<NotificationShowMobileModel>,
    val storageUse: UserStorageUseMobileModel,
    val blockedUsers: List<BlockedUserMobileModel>
) {
    data class ServiceLevelMobileModel(
        val serviceLevel: Int,
        val serviceExpiry: String,
        val purchaseToken: String,
        val purchasePlatform: String,
        val purchaseProduct: String
    ) {
        /**
         * Any level other than the two free tiers counts as paid, including a level value not
         * named in the constants.
         */
        fun isHasPaidServiceLevel() =
            serviceLevel != Constants.TierServiceLevel.FREE && serviceLevel != Constants.TierServiceLevel.FREE_FOR_LIFE

        fun isGooglePlatform() = purchasePlatform == "google"

        fun isManuallySetSubscription() =
            purchaseProduct == Constants.SubscriptionProductId.MANUAL_SUBSCRIPTION_PRODUCT_ID

        /**
         * Returns false in three cases: the token is blank, the expiry string converts to null, or
         * the expiry is not strictly after the current time. An expiry equal to now therefore
         * counts as inactive.
         */
        fun isHasActiveToken(
            stringToLocalDateTimeConverter: StringToLocalDateTimeConverter,
            currentTimeProvider: CurrentLocalDateTimeProvider
        ): Boolean {
            if (purchaseToken.isBlank()) return false

            val expiryDate = stringToLocalDateTimeConverter.toLocalDateTime(serviceExpiry)
            val currentTime = currentTimeProvider.provideCurrentLocalDateTime()

            // A null from the converter falls through to false rather than throwing.
            return expiryDate?.isAfter(currentTime) ?: false
        }
    }

    class BlockedUserMobileModel(val id: String, val firstName: String, val lastName: String) {
        fun getFullName(stringManager: StringManager): String {
            // Passes first name then last name to the username_text resource, so the word order
            // follows that resource.
            return stringManager.format(R.string.username_text, firstName, lastName)
        }
    }

    class NotificationShowMobileModel(val familyId: String, val showNotification: Boolean)

    /**
     * Alias for userId, so callers can use either name.
     */
    val id: String get() = userId

    /**
     * String templates print null fields literally, so firstName "Ann" with a null lastName gives
     * "Ann null".
     */
    fun getName() = "$firstName $lastName"

    /**
     * Falls back to the literal "default" when there is no image, while the next method falls back
     * to an empty string.
     */
    fun getProfileImagePath() = profileImage?.path ?: "default"

    fun getProfileImagePathOrEmpty() = profileImage?.path ?: ""

    fun isShowNotifications(familyId: String): Boolean {
        // If several entries share the familyId, the first one decides; a family with no entry
        // reports false.
        return notificationsShowMobileModel.firstOrNull { it.familyId == familyId }?.showNotification ?: false
    }

    fun hasFamily(): Boolean {
        return families.isNotEmpty()
    }

    fun isInServiceLevel0(): Boolean {
        return serviceLevelMobileModel.serviceLevel == 0
    }

    fun isHasPaidServiceLevel(): Boolean {
        return serviceLevelMobileModel.isHasPaidServiceLevel()
    }

    fun isSubscriptionPurchasedInGooglePlatform(): Boolean {
        return serviceLevelMobileModel.isGooglePlatform()
    }

    fun isSubscriptionManuallySet(): Boolean {
        return serviceLevelMobileModel.isManuallySetSubscription()
    }

    /**
     * Exact string equality with the stored token; a blank stored token matches only a blank
     * argument.
     */
    fun isUsersPurchaseTokenMatchPlayStores(purchaseToken: String) =
        serviceLevelMobileModel.purchaseToken == purchaseToken

    fun isAdminOfFamily(familyUuid: String): Boolean {
        // True when any admin entry carries this familyUuid.
        return admins.map { admin -> admin.familyUuid }.contains(familyUuid)
    }

    fun isInFamily(familyUuid: String): Boolean {
        // Matches against each family's id, so isNotInFamily is exactly the opposite of this.
        return families.any { it.id == familyUuid }
    }

    fun isNotInFamily(familyUuid: String): Boolean {
        return !isInFamily(familyUuid)
    }
}
