/*
 * Records held in memory by the backend stand-in (see BackendServer). Times are epoch millis.
 */
package backend

internal class User(val id: String, var createdAt: Long) {
    var email: String? = null
    var passwordHash: String? = null
    var verified = false
    var verifyToken: String? = null
    var firstName: String? = null
    var lastName: String? = null
    /** 0 standard, 1 young, 2 memorial. */
    var accountType = 0
    var address1: String? = null
    var dateOfBirth: Long? = null
    var dateOfDeath: Long? = null
    var birthLocation: String? = null
    var marketingId: String? = null
    var profileImageId: String? = null
    var updatedAt = createdAt
    var lastLogin: Long? = null
    var serviceLevel = 0
    var serviceExpiry: Long? = null
    var purchaseToken: String? = null
    var purchaseProduct: String? = null
    var purchasePlatform: String? = null
    val blocked = LinkedHashSet<String>()
    val deviceTokens = LinkedHashSet<String>()
    val chatPushTokens = LinkedHashSet<String>()
    /** Families whose future-message banner was dismissed. */
    val bannerDismissed = HashSet<String>()

    val name get() = listOfNotNull(firstName, lastName).joinToString(" ")
}

internal class Family(val id: String, val number: String, var name: String, var billpayerId: String, val createdAt: Long) {
    var updatedAt = createdAt
    val admins = LinkedHashSet<String>()
    val members = ArrayList<String>()
    var inviteCode: String? = null
    var inviteCodeExpiry: Long? = null
}

/** A code that lets someone claim a young member's account. */
internal class Invite(
    val id: String,
    val code: String,
    val familyId: String,
    val accountId: String,
    val createdAt: Long,
    val expiresAt: Long
)

internal class MediaItem(val id: String, val ownerId: String, var familyId: String?, val createdAt: Long) {
    var mimeType = "application/octet-stream"
    var size = 0L
    var captureDate: Long? = null
    var caption: String? = null
    var fileName = "file"
    var bytes: ByteArray? = null
    var width = 0
    var height = 0
    var updatedAt = createdAt
    var deleted = false

    val mediaType get() = mimeType.substringBefore('/')
}

internal class Post(val id: String, val familyId: String, var ownerId: String, val createdAt: Long) {
    var content = ""
    var tagged: List<String> = emptyList()
    var media: List<String> = emptyList()
    var updatedAt = createdAt
    var active = true
    /** Set for future posts: the time they are revealed. */
    var scheduledTime: Long? = null
    var revealed = false
    val readUsers = LinkedHashSet<String>()
    /** userId to reaction name. */
    val reactions = LinkedHashMap<String, String>()
    val reportedBy = HashSet<String>()

    val isFuture get() = scheduledTime != null
    val shownAt get() = scheduledTime ?: createdAt
}

internal class Comment(val id: String, val postId: String, val ownerId: String, var content: String, val createdAt: Long) {
    var updatedAt = createdAt
    var active = true
}

internal class Notification(
    val id: String,
    val familyId: String,
    val targetUser: String,
    val initiatorUserId: String?,
    val type: String,
    val data: Map<String, Any?>,
    val createdAt: Long
) {
    var read = false
    var acknowledged = false
}

internal class ScheduledMessage(val id: String, val familyId: String, val senderId: String, val createdAt: Long) {
    var body: String? = null
    var scheduledTime = createdAt
    var memberIds: List<String> = emptyList()
    var mediaIds: List<String> = emptyList()
    var updatedAt = createdAt
    var sent = false
    /** Recipient to the chat message that delivered it. */
    val deliveries = LinkedHashMap<String, Long>()
    val readBy = HashSet<String>()
}

internal class Channel(val url: String, val familyId: String, val creatorId: String, val createdAt: Long) {
    var name = ""
    var coverUrl = ""
    /** "basic" for a one-to-one channel, "group" otherwise. */
    var customType = "group"
    val members = ArrayList<String>()
    val messages = ArrayList<ChatMessage>()
    /** Member to the id of the last message they read. */
    val lastRead = HashMap<String, Long>()
}

internal class ChatMessage(val id: Long, val channelUrl: String, val senderId: String, val isFile: Boolean, val createdAt: Long) {
    var message = ""
    var data = ""
    var fileUrl: String? = null
    var fileSize = 0
    var mimeType: String? = null
    var thumbnails: List<Pair<Int, Int>> = emptyList()
    var updatedAt = createdAt
    var deleted = false
    /** Set when a scheduled message delivered this one. */
    var futureMessageId: String? = null
}

/** What a member of a channel hears: a new message, a deleted one, a changed channel or a join. */
internal class ChatEvent(val seq: Long, val userIds: Set<String>, val kind: String, val channelUrl: String, val messageId: Long?)

internal class Report(val id: String, val reporterId: String, val type: String, val targetId: String, val comment: String?, val createdAt: Long)

/** One plan as v2/tiers serves it; the limits the server enforces come from here. */
internal class Tier(
    val serviceLevel: Int,
    val name: String,
    val description: String,
    val monthlyProductId: String?,
    val annualProductId: String?,
    val features: List<String>,
    val futureMessages: Int,
    val memberLimit: Int,
    val storageSize: Long,
    val familyCountLimit: Int,
    val upgradedFamilyCountLimit: Int,
    val isMultiFamily: Boolean
)

private const val GB = 1024L * 1024L * 1024L

internal val tiers = listOf(
    Tier(0, "Free", "One space of your own, and join others", null, null,
        listOf("One space", "Join spaces", "Posts and comments", "Group chat"), 0, 5, 1 * GB, 1, 1, false),
    Tier(1, "Lite", "One space for a small family", "lite_monthly", "lite_annual",
        listOf("One space", "10 members", "10 GB storage", "10 future messages"), 10, 10, 10 * GB, 1, 1, false),
    Tier(2, "Plus", "One space for the whole family", "plus_monthly", "plus_annual",
        listOf("One space", "25 members", "100 GB storage", "50 future messages"), 50, 25, 100 * GB, 1, 2, false),
    Tier(3, "Extra", "Several spaces for a large family", "extra_monthly", "extra_annual",
        listOf("Three spaces", "50 members", "500 GB storage", "200 future messages"), 200, 50, 500 * GB, 3, 5, true)
)

internal fun tierOf(serviceLevel: Int) = tiers.firstOrNull { it.serviceLevel == serviceLevel } ?: tiers[0]

/** Reaction names the app knows (KinEmojiType). */
internal val reactionNames = listOf(
    "slightly-smiling-face", "smiling-face-with-hearts", "partying-face",
    "face-with-tears-of-joy", "angry-face", "crying-face"
)
