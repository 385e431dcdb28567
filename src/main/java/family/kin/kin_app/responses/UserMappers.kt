/*
 * Converts user data between three shapes: server responses, mobile models and db models, plus a
 * profile view built from the mobile model. Data normally flows server → mobile through
 * toMobileModel, mobile → db through toDbModel, and db → mobile through a second toMobileModel.
 * Each user-level mapper hands nested parts (admins, blocked users, storage use, notification
 * flags, metadata, profile image, families) to that part's own converter. Missing server values
 * become defaults: empty strings, account type 0, empty lists, and -1 for every storage figure.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.domain.profile.UserProfileDataModel
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.extensions.toRealmListOrEmpty

/**
 * Mobile extension functions for user mobile and dbs models
 */

// Convert a UserServerResponseModel to a UserMobileModel
fun UserServerResponseModel.toMobileModel() = UserMobileModel(
    userId?:"",
    accountType?: 0,
    UserMobileModel.ServiceLevelMobileModel(serviceLevel, serviceExpiry, purchaseToken?:"", purchasePlatform?:"", purchaseProduct?:""),
    admins?.map { it.toMobileModel() }?: listOf(),
    blockedUsers = blockedUser?.map { it.toMobileModel() }?: listOf(),
    storageUse = storageUse?.toMobileModel() ?: UserStorageUseMobileModel(-1,-1,-1),
    notificationsShowMobileModel = notificationFlags?.entries?.map { UserMobileModel.NotificationShowMobileModel(it.key,it.value.showNotification?:false) }?: listOf()
).apply {
    // Fields the constructor does not take are copied inside apply. Here, this@toMobileModel names
    // the source object, because an unqualified name would resolve to the new UserMobileModel.
    this.active = this@toMobileModel.active
    this.address1 = this@toMobileModel.address1
    this.address2 = this@toMobileModel.address2
    this.city = this@toMobileModel.city
    this.contactPrefs = this@toMobileModel.contactPrefs
    this.createdAt = this@toMobileModel.createdAt
    this.dateOfBirth = this@toMobileModel.dateOfBirth
    this.email = this@toMobileModel.email
    this.firstName = this@toMobileModel.firstName
    this.lastLogin = this@toMobileModel.lastLogin
    this.lastName = this@toMobileModel.lastName
    // Metadata stays null when the server sends none, unlike storageUse, which always gets a
    // placeholder.
    this.metadata = this@toMobileModel.metadata?.toMobileModel()
    this.postcode = this@toMobileModel.postcode
    this.profileImageId = this@toMobileModel.profileImageId
    this.state = this@toMobileModel.state
    this.updatedAt = this@toMobileModel.updatedAt
    this.vanityName = this@toMobileModel.vanityName
    this.profileImage = this@toMobileModel.profileImage?.toMobileModel()
    // Families are mapped without a null check, so the server model's list must already be
    // non-null. The result is made mutable so that later code can change it.
    this.families = this@toMobileModel.families
        .map{ it.toMobileModel() }
        .toMutableList()
    this.dateOfDeath = this@toMobileModel.dateOfDeath
    this.cityBorn = this@toMobileModel.cityBorn
    this.firstChatSyncDate = this@toMobileModel.firstChatSyncDate
}

// Convert a UserMobileModel to a User db model
fun UserMobileModel.toDbModel() = User().apply {
    // User starts empty and every field is assigned here. This includes fields that the mobile
    // constructor received rather than ones set later in apply.
    this.userId = this@toDbModel.userId
    this.accountType = this@toDbModel.accountType
    this.active = this@toDbModel.active
    this.address1 = this@toDbModel.address1
    this.address2 = this@toDbModel.address2
    this.city = this@toDbModel.city
    this.contactPrefs = this@toDbModel.contactPrefs
    this.createdAt = this@toDbModel.createdAt
    this.dateOfBirth = this@toDbModel.dateOfBirth
    this.email = this@toDbModel.email
    this.firstName = this@toDbModel.firstName
    this.lastLogin = this@toDbModel.lastLogin
    this.lastName = this@toDbModel.lastName
    this.metadata = this@toDbModel.metadata?.toDbModel()
    this.postcode = this@toDbModel.postcode
    this.profileImageId = this@toDbModel.profileImageId
    this.state = this@toDbModel.state
    this.updatedAt = this@toDbModel.updatedAt
    this.vanityName = this@toDbModel.vanityName
    this.profileImage = this@toDbModel.profileImage?.toDbModel()
    // Each list is converted element by element, then wrapped by toRealmListOrEmpty for storage.
    this.families = this@toDbModel.families.map { it.toDbModel() }.toRealmListOrEmpty()
    this.dateOfDeath = this@toDbModel.dateOfDeath
    this.cityBorn = this@toDbModel.cityBorn
    this.firstChatSyncDate = this@toDbModel.firstChatSyncDate
    this.notificationShowDbModels = this@toDbModel.notificationsShowMobileModel.map { it.toDbModel() }.toRealmListOrEmpty()
    // The nested service-level model is flattened into five separate User fields.
    // User.toMobileModel rebuilds it from the same five fields.
    this.serviceLevel = this@toDbModel.serviceLevelMobileModel.serviceLevel
    this.serviceExpiry = this@toDbModel.serviceLevelMobileModel.serviceExpiry
    this.purchaseToken = this@toDbModel.serviceLevelMobileModel.purchaseToken
    this.purchasePlatform = this@toDbModel.serviceLevelMobileModel.purchasePlatform
    this.purchaseProduct = this@toDbModel.serviceLevelMobileModel.purchaseProduct
    this.admins = this@toDbModel.admins.map { it.toDbModel() }.toRealmListOrEmpty()
    // storageUse is called without a null check, so it is always written. A user whose server
    // response lacked storage info is stored with total, used and remaining of -1.
    this.storageUse = this@toDbModel.storageUse.toDbModel()
    this.blockedUsers = this@toDbModel.blockedUsers.map { it.toDbModel() }.toRealmListOrEmpty()
}

// Convert a User db model to a UserMobileModel
fun User.toMobileModel() = UserMobileModel(
    userId?:"",
    accountType,
    UserMobileModel.ServiceLevelMobileModel(serviceLevel, serviceExpiry, purchaseToken, purchasePlatform, purchaseProduct),
    admins.map{ it.toMobileModel() },
    notificationsShowMobileModel = notificationShowDbModels.map{ it.toMobileModel()},
    blockedUsers = blockedUsers.map { it.toMobileModel() },
    storageUse = storageUse?.toMobileModel() ?: UserStorageUseMobileModel(-1,-1,-1)
).apply {
    // These lines mirror the server mapping. Unlike that path, the constructor takes accountType
    // and the purchase fields as stored, with no fallbacks; only userId falls back to "".
    this.active = this@toMobileModel.active
    this.address1 = this@toMobileModel.address1
    this.address2 = this@toMobileModel.address2
    this.city = this@toMobileModel.city
    this.contactPrefs = this@toMobileModel.contactPrefs
    this.createdAt = this@toMobileModel.createdAt
    this.dateOfBirth = this@toMobileModel.dateOfBirth
    this.email = this@toMobileModel.email
    this.firstName = this@toMobileModel.firstName
    this.lastLogin = this@toMobileModel.lastLogin
    this.lastName = this@toMobileModel.lastName
    this.metadata = this@toMobileModel.metadata?.toMobileModel()
    this.postcode = this@toMobileModel.postcode
    this.profileImageId = this@toMobileModel.profileImageId
    this.state = this@toMobileModel.state
    this.updatedAt = this@toMobileModel.updatedAt
    this.vanityName = this@toMobileModel.vanityName
    this.profileImage = this@toMobileModel.profileImage?.toMobileModel()
    this.families = this@toMobileModel.families.map { it.toMobileModel() }.toMutableList()
    this.dateOfDeath = this@toMobileModel.dateOfDeath
    this.cityBorn = this@toMobileModel.cityBorn
    this.firstChatSyncDate = this@toMobileModel.firstChatSyncDate
}

/**
 * Null email, first name, last name and address1 become "". dateOfBirth is converted with
 * toLocalDateTimeWithDefaultZone and stays null when absent. profileImage is passed through
 * unconverted.
 */
fun UserMobileModel.toUserProfileDataModel() = UserProfileDataModel(
    email?:"",
    firstName?:"",
    lastName?:"",
    profileImage,
    address1?:"",
    accountType,
    dateOfBirth?.toLocalDateTimeWithDefaultZone()
)

/**
 * Admin entries carry only the family UUID, copied unchanged at every stage.
 */
fun UserAdminServerModel.toMobileModel() = UserAdminMobileModel(
    familyUuid
)

fun UserAdminMobileModel.toDbModel() = UserAdminDbModel().apply {
    this.familyUuid = this@toDbModel.familyUuid
}

fun UserAdminDbModel.toMobileModel() = UserAdminMobileModel(
    familyUuid
)

/**
 * Each entry pairs a family id with a show flag. From the server, these entries come from the
 * notificationFlags map, where the key becomes familyId and a missing showNotification becomes
 * false.
 */
fun UserMobileModel.NotificationShowMobileModel.toDbModel() = NotificationShowDbModel().apply {
    this.familyId = this@toDbModel.familyId
    this.showNotification = this@toDbModel.showNotification
}

fun NotificationShowDbModel.toMobileModel() = UserMobileModel.NotificationShowMobileModel(
    familyId, showNotification
)

/**
 * Storage figures are copied as-is. A value of -1 comes only from the user-level mappers when
 * storage info is absent.
 */
fun UserStorageUseServerModel.toMobileModel() = UserStorageUseMobileModel(
    total,
    used,
    remaining
)

fun UserStorageUseMobileModel.toDbModel() = UserStorageUseDbModel().apply {
    this.total = this@toDbModel.total
    this.used = this@toDbModel.used
    this.remaining = this@toDbModel.remaining
}

fun UserStorageUseDbModel.toMobileModel() = UserStorageUseMobileModel(
    total,
    used,
    remaining
)

/**
 * Blocked-user id and names are copied with no defaults, so any nulls pass through unchanged.
 */
fun UserServerResponseModel.BlockedUserServerResponseModel.toMobileModel() = UserMobileModel.BlockedUserMobileModel(
    id,
    firstName,
    lastName
)

/**
 * The db model is created empty, then each field is assigned from the mobile model.
 */
fun UserMobileModel.BlockedUserMobileModel.toDbModel() = BlockedUserDbModel().apply {
    this.id = this@toDbModel.id
    this.firstName = this@toDbModel.firstName
    this.lastName = this@toDbModel.lastName
}

fun BlockedUserDbModel.toMobileModel() = UserMobileModel.BlockedUserMobileModel(
    id,
    firstName,
    lastName
)
