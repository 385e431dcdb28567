/*
 * In-memory state of the backend stand-in (see BackendServer), with the rules shared by its
 * routes: sessions, membership, plan limits, notifications, chat events and the JSON shapes the
 * app's Gson models read.
 */
package backend

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

internal class Store(val baseUrl: String) {

    val lock = ReentrantLock()
    val changed = lock.newCondition()!!

    val users = LinkedHashMap<String, User>()
    val sessions = HashMap<String, String>()
    val chatTokens = HashMap<String, String>()
    val families = LinkedHashMap<String, Family>()
    val invites = ArrayList<Invite>()
    val media = LinkedHashMap<String, MediaItem>()
    val posts = LinkedHashMap<String, Post>()
    val comments = LinkedHashMap<String, Comment>()
    val notifications = ArrayList<Notification>()
    val scheduledMessages = LinkedHashMap<String, ScheduledMessage>()
    val channels = LinkedHashMap<String, Channel>()
    val chatEvents = ArrayList<ChatEvent>()
    val reports = ArrayList<Report>()

    private var familyNumber = 1000
    private var messageNumber = 1000L
    private var eventNumber = 0L
    private val random = SecureRandom()

    fun now() = System.currentTimeMillis()

    fun newId(): String = UUID.randomUUID().toString()

    fun nextFamilyNumber() = (++familyNumber).toString()

    fun nextMessageId() = ++messageNumber

    fun randomHex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun randomCode(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..8).map { letters[random.nextInt(letters.length)] }.joinToString("")
    }

    fun hash(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun hashPassword(email: String, password: String) = hash("${email.lowercase()}:$password")

    // Sessions and access

    fun newSession(user: User): String = randomHex(24).also {
        sessions[it] = user.id
        user.lastLogin = now()
    }

    fun me(call: Call): User {
        val token = call.header("Authorization")?.removePrefix("Bearer")?.trim()
        val user = token?.let { sessions[it] }?.let { users[it] }
        return user ?: throw ApiError("01-401-01", "Not signed in or session expired")
    }

    fun user(id: String): User = users[id] ?: throw ApiError("01-404-01", "User not found")

    fun family(id: String): Family = families[id] ?: throw ApiError("01-404-01", "Space not found")

    fun memberFamily(id: String, user: User): Family = family(id).also {
        if (user.id !in it.members) throw ApiError("01-403-01", "You are not a member of this space")
    }

    fun familiesOf(user: User) = families.values.filter { user.id in it.members }

    fun isAdmin(family: Family, user: User) = user.id in family.admins || user.id == family.billpayerId

    /** A member account without its own sign-in (young or memorial) that an admin of a shared family manages. */
    fun canEdit(editor: User, target: User) = editor.id == target.id ||
        (target.email == null && familiesOf(target).any { isAdmin(it, editor) })

    // Plans and limits

    fun effectiveLevel(user: User?): Int {
        user ?: return 0
        return when {
            user.serviceLevel == 4 -> 4
            user.serviceLevel in 1..3 && (user.serviceExpiry ?: 0) > now() -> user.serviceLevel
            else -> 0
        }
    }

    fun tierOfFamily(family: Family) = tierOf(effectiveLevel(users[family.billpayerId]))

    fun storageUsed(family: Family) =
        media.values.filter { it.familyId == family.id && !it.deleted && it.bytes != null }.sumOf { it.size }

    fun storageLeft(family: Family) = tierOfFamily(family).storageSize - storageUsed(family) -
        media.values.filter { it.familyId == family.id && !it.deleted && it.bytes == null }.sumOf { it.size }

    fun pendingFutureItems(family: Family) =
        scheduledMessages.values.count { it.familyId == family.id && !it.sent } +
            posts.values.count { it.familyId == family.id && it.active && it.isFuture && !it.revealed }

    fun futureItemsLeft(family: Family) = tierOfFamily(family).futureMessages - pendingFutureItems(family)

    fun invitesLeft(family: Family) = tierOfFamily(family).memberLimit - family.members.size

    fun requireFutureAllowance(family: Family) {
        if (tierOfFamily(family).futureMessages == 0) throw ApiError("01-403-52", "Your plan does not include future messages")
        if (futureItemsLeft(family) <= 0) throw ApiError("01-401-22", "The space has used all of its future messages")
    }

    fun requireMemberRoom(family: Family) {
        if (invitesLeft(family) <= 0) throw ApiError("01-401-22", "The space has reached its member limit")
    }

    fun requireStorage(family: Family, bytes: Long) {
        if (bytes > storageLeft(family)) throw ApiError("01-401-22", "The space has no storage left")
    }

    // Notifications and chat events

    fun notify(family: Family, targets: Collection<String>, initiator: User?, type: String, data: Map<String, Any?>) {
        targets.filter { it != initiator?.id && users[it]?.email != null }.forEach {
            notifications.add(Notification(newId(), family.id, it, initiator?.id, type, data, now()))
        }
    }

    fun chatEvent(userIds: Collection<String>, kind: String, channelUrl: String, messageId: Long? = null) {
        chatEvents.add(ChatEvent(++eventNumber, userIds.toSet(), kind, channelUrl, messageId))
        changed.signalAll()
    }

    fun lastEventSeq() = eventNumber

    // Things that fall due with time

    fun deliverDue() {
        val now = now()
        posts.values.filter { it.active && it.isFuture && !it.revealed && it.scheduledTime!! <= now }.forEach { post ->
            post.revealed = true
            val family = families[post.familyId] ?: return@forEach
            val targets = post.tagged.ifEmpty { family.members }
            notify(family, targets, users[post.ownerId], "FUTURE_POST_SENT",
                mapOf("postId" to post.id, "posterName" to users[post.ownerId]?.name, "familyUuid" to family.id))
        }
        scheduledMessages.values.filter { !it.sent && it.scheduledTime <= now }.forEach { deliver(it) }
    }

    /** Sends a scheduled message into the one-to-one channel of its sender and each recipient. */
    private fun deliver(scheduled: ScheduledMessage) {
        scheduled.sent = true
        scheduled.updatedAt = now()
        val family = families[scheduled.familyId] ?: return
        val sender = users[scheduled.senderId] ?: return
        val file = scheduled.mediaIds.firstNotNullOfOrNull { media[it] }?.takeIf { !it.deleted && it.bytes != null }
        val recipients = scheduled.memberIds.filter { it != sender.id && it in family.members }
        recipients.forEach { recipientId ->
            val channel = oneToOneChannel(family, sender.id, recipientId)
            val message = addMessage(channel, sender.id, file != null)
            message.message = scheduled.body ?: ""
            message.futureMessageId = scheduled.id
            if (file != null) {
                message.fileUrl = filePath(file)
                message.fileSize = file.size.toInt()
                message.mimeType = file.mimeType
                message.thumbnails = listOf(file.width to file.height)
            }
            message.data = futureMessageData(scheduled, message)
            scheduled.deliveries[recipientId] = message.id
            chatEvent(channel.members, "message", channel.url, message.id)
        }
        notify(family, recipients, sender, "FUTURE_MESSAGE_SENT", mapOf(
            "userName" to sender.name,
            "familyUuid" to family.id,
            "memberNames" to listOf(sender.name),
            "sendbirdData" to recipients.mapNotNull { recipientId ->
                scheduled.deliveries[recipientId]?.let { id ->
                    mapOf("channel" to oneToOneChannel(family, sender.id, recipientId).url, "message" to listOf(id.toString()))
                }
            }
        ))
    }

    fun futureMessageData(scheduled: ScheduledMessage, message: ChatMessage): String {
        val file = scheduled.mediaIds.firstNotNullOfOrNull { media[it] }
        return gson.toJson(mapOf(
            "mediaId" to file?.id,
            "caption" to file?.caption,
            "width" to (file?.width ?: 0),
            "height" to (file?.height ?: 0),
            "futureMessage" to mapOf(
                "createdAt" to utc(scheduled.createdAt),
                "readUserIds" to scheduled.readBy.filter { scheduled.deliveries[it] == message.id }
            )
        ))
    }

    fun oneToOneChannel(family: Family, first: String, second: String): Channel =
        channels.values.firstOrNull {
            it.familyId == family.id && it.customType == "basic" && it.members.toSet() == setOf(first, second)
        } ?: Channel("group_channel_${randomHex(16)}", family.id, first, now()).also {
            it.customType = "basic"
            it.members.addAll(listOf(first, second))
            channels[it.url] = it
            chatEvent(it.members, "joined", it.url)
        }

    fun addMessage(channel: Channel, senderId: String, isFile: Boolean) =
        ChatMessage(nextMessageId(), channel.url, senderId, isFile, now()).also {
            channel.messages.add(it)
            channel.lastRead[senderId] = it.id
        }

    // JSON views

    fun filePath(item: MediaItem) = "${baseUrl}files/${item.id}/${item.fileName}"

    fun mediaJson(item: MediaItem?): Map<String, Any?>? = item?.takeIf { !it.deleted && it.bytes != null }?.let {
        mapOf(
            "id" to it.id, "verified" to true, "flagged" to false, "caption" to it.caption,
            "captureDate" to utc(it.captureDate), "createdAt" to utc(it.createdAt), "updatedAt" to utc(it.updatedAt),
            "height" to it.height, "width" to it.width, "mimeType" to it.mimeType, "path" to filePath(it),
            "mediaType" to it.mediaType, "ownerId" to it.ownerId, "metadata" to mapOf("eTag" to eTag(it)), "error" to false
        )
    }

    fun eTag(item: MediaItem) = item.bytes?.let { bytes ->
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    fun uploadJson(item: MediaItem) = mapOf(
        "id" to item.id, "verified" to true, "active" to !item.deleted, "flagged" to false, "variant" to emptyList<Any>(),
        "error" to false, "moderated" to true, "moderationLabels" to emptyMap<String, Any>(), "familyId" to item.familyId,
        "origin" to "upload", "ownerId" to item.ownerId, "path" to (if (item.bytes != null) filePath(item) else ""),
        "height" to item.height, "width" to item.width, "mediaType" to item.mediaType, "mimeType" to item.mimeType,
        "size" to item.size.toString(), "captureDate" to utc(item.captureDate),
        "metadata" to mapOf("awsKey" to "${item.familyId}/${item.id}", "eTag" to eTag(item)),
        "updatedAt" to utc(item.updatedAt), "createdAt" to utc(item.createdAt), "caption" to item.caption
    )

    fun memberJson(user: User, family: Family?): Map<String, Any?> = mapOf(
        "id" to user.id, "firstName" to user.firstName, "lastName" to user.lastName,
        "vanityName" to user.name, "accountType" to user.accountType, "address1" to user.address1,
        "dateOfBirth" to utc(user.dateOfBirth),
        "profileImage" to user.profileImageId?.let { mediaJson(media[it]) },
        "metadata" to mapOf("dateOfDeath" to utc(user.dateOfDeath), "birthLocation" to user.birthLocation),
        "unknownMember" to false,
        "associatedInvites" to invites.filter { it.accountId == user.id && (family == null || it.familyId == family.id) }.map { inviteJson(it) },
        "chatMap" to emptyMap<String, String>()
    )

    fun inviteJson(invite: Invite) = mapOf(
        "id" to invite.id, "code" to invite.code, "familyId" to invite.familyId, "associatedAccountId" to invite.accountId,
        "createdAt" to utc(invite.createdAt), "updatedAt" to utc(invite.createdAt), "expiresAt" to utc(invite.expiresAt)
    )

    fun familyJson(family: Family): Map<String, Any?> {
        val billpayer = users[family.billpayerId]
        val tier = tierOfFamily(family)
        return mapOf(
            "id" to family.id, "familyId" to family.number, "name" to family.name, "vanityName" to family.name,
            "billpayerId" to family.billpayerId,
            "billpayer" to mapOf("id" to family.billpayerId, "firstName" to (billpayer?.firstName ?: ""), "lastName" to (billpayer?.lastName ?: "")),
            "pendingInvites" to invites.count { it.familyId == family.id && it.expiresAt > now() },
            "serviceLevel" to tier.serviceLevel,
            "planId" to billpayer?.purchaseProduct?.takeIf { tier.serviceLevel > 0 },
            "subscriptionPlatform" to billpayer?.purchasePlatform?.takeIf { tier.serviceLevel > 0 },
            "accountUsage" to accountInfo(family),
            "admins" to family.members.filter { it in family.admins || it == family.billpayerId }.mapNotNull { users[it] }.map { memberJson(it, family) },
            "members" to family.members.mapNotNull { users[it] }.map { memberJson(it, family) },
            "inviteCode" to family.inviteCode,
            "inviteCodeExpiry" to utc(family.inviteCodeExpiry),
            "createdAt" to utc(family.createdAt), "updatedAt" to utc(family.updatedAt)
        )
    }

    fun accountInfo(family: Family) = mapOf(
        "futureMessagesLeft" to maxOf(0, futureItemsLeft(family)),
        "invitesLeft" to maxOf(0, invitesLeft(family)),
        "storageSizeLeft" to maxOf(0L, storageLeft(family))
    )

    fun userJson(user: User): Map<String, Any?> {
        val level = effectiveLevel(user)
        val families = familiesOf(user)
        val total = tierOf(level).storageSize
        val used = media.values.filter { it.ownerId == user.id && !it.deleted && it.bytes != null }.sumOf { it.size }
        return mapOf(
            "id" to user.id, "accountType" to user.accountType, "active" to true, "address1" to user.address1,
            "createdAt" to utc(user.createdAt), "updatedAt" to utc(user.updatedAt), "dateOfBirth" to utc(user.dateOfBirth),
            "dateOfDeath" to utc(user.dateOfDeath), "cityBorn" to user.birthLocation,
            "marketingId" to user.marketingId, "email" to user.email, "firstName" to user.firstName, "lastName" to user.lastName,
            "vanityName" to user.name, "lastLogin" to utc(user.lastLogin), "profileImageId" to user.profileImageId,
            "profileImage" to user.profileImageId?.let { mediaJson(media[it]) },
            "metadata" to mapOf("showFutureMessageBanner" to families.any { futureMessagesUnread(user, it) > 0 }),
            "families" to families.map { familyJson(it) },
            "notificationFlags" to families.associate { family ->
                val unread = notifications.count { it.targetUser == user.id && it.familyId == family.id && !it.acknowledged }
                val fmCount = futureMessagesUnread(user, family)
                family.id to mapOf(
                    "showFMBanner" to (fmCount > 0 && family.id !in user.bannerDismissed), "fmCount" to fmCount, "FMCount" to fmCount,
                    "showNotification" to (unread > 0), "notificationCount" to unread
                )
            },
            "serviceLevel" to level,
            "serviceExpiry" to (utc(user.serviceExpiry) ?: ""),
            "purchaseToken" to user.purchaseToken, "purchasePlatform" to user.purchasePlatform, "purchaseProduct" to user.purchaseProduct,
            "admins" to families.filter { isAdmin(it, user) }.map { mapOf("id" to it.id) },
            "storageUse" to mapOf("total" to total, "used" to used, "remaining" to maxOf(0L, total - used)),
            "blockedUser" to user.blocked.mapNotNull { users[it] }.map { mapOf("id" to it.id, "firstName" to (it.firstName ?: ""), "lastName" to (it.lastName ?: "")) }
        )
    }

    fun futureMessagesUnread(user: User, family: Family) = scheduledMessages.values.count {
        it.familyId == family.id && it.sent && user.id in it.deliveries && user.id !in it.readBy
    }

    fun readUserJson(id: String) = users[id].let { mapOf("id" to id, "firstName" to (it?.firstName ?: ""), "lastName" to (it?.lastName ?: "")) }

    fun postJson(post: Post, viewer: User): Map<String, Any?> {
        val family = families[post.familyId]
        val items = post.media.mapNotNull { mediaJson(media[it]) }
        val counts = LinkedHashMap<String, Int>()
        post.reactions.values.forEach { counts[it] = (counts[it] ?: 0) + 1 }
        return mapOf(
            "id" to post.id,
            "commentCount" to comments.values.count { it.postId == post.id && it.active },
            "active" to post.active, "content" to post.content,
            "createdAt" to utc(post.shownAt), "updatedAt" to utc(post.updatedAt), "originCreatedAt" to utc(post.createdAt),
            "familyId" to post.familyId, "flagged" to false, "mediaId" to post.media.firstOrNull(), "ownerId" to post.ownerId,
            "type" to 0, "owner" to users[post.ownerId]?.let { memberJson(it, family) },
            "media" to items.firstOrNull(), "additionalMedia" to items.drop(1),
            "taggedUsers" to post.tagged.mapNotNull { users[it] }.map { memberJson(it, family) },
            "curated" to false,
            "scheduledTime" to utc(post.scheduledTime),
            "future" to post.isFuture,
            "readUsers" to post.readUsers.map { readUserJson(it) },
            "reactionCount" to mapOf("current" to post.reactions[viewer.id], "count" to counts)
        )
    }

    /** A post as POST posts and POST /scheduled-posts answer it: with its family, and media as one object. */
    fun createdPostJson(post: Post): Map<String, Any?> {
        val family = families[post.familyId]
        return mapOf(
            "id" to post.id, "active" to post.active, "content" to post.content,
            "createdAt" to utc(post.createdAt), "updatedAt" to utc(post.updatedAt),
            "family" to family?.let { familyJson(it) }, "familyId" to post.familyId, "flagged" to false,
            // Files are uploaded after the post is made, so its first bucket may not hold one yet.
            "media" to (post.media.firstOrNull()?.let { media[it] }?.let { item ->
                mediaJson(item) ?: mapOf(
                    "id" to item.id, "mimeType" to item.mimeType, "mediaType" to item.mediaType, "caption" to item.caption,
                    "captureDate" to utc(item.captureDate), "createdAt" to utc(item.createdAt), "ownerId" to item.ownerId, "error" to false
                )
            } ?: emptyMap<String, Any>()),
            "mediaId" to (post.media.firstOrNull() ?: ""),
            "owner" to users[post.ownerId]?.let { memberJson(it, family) }, "ownerId" to post.ownerId,
            "taggedUsers" to post.tagged.mapNotNull { users[it] }.map { memberJson(it, family) }, "type" to 0
        )
    }

    fun commentJson(comment: Comment): Map<String, Any?> = mapOf(
        "id" to comment.id, "active" to comment.active, "flagged" to false, "content" to comment.content,
        "createdAt" to utc(comment.createdAt), "updatedAt" to utc(comment.updatedAt), "ownerId" to comment.ownerId,
        "owner" to users[comment.ownerId]?.let { memberJson(it, posts[comment.postId]?.let { p -> families[p.familyId] }) }
    )

    fun notificationJson(notification: Notification): Map<String, Any?> {
        val initiator = notification.initiatorUserId?.let { users[it] }
        return mapOf(
            "id" to notification.id, "acknowledged" to notification.acknowledged, "read" to notification.read,
            "createdAt" to utc(notification.createdAt), "updatedAt" to utc(notification.createdAt),
            "familyId" to notification.familyId, "type" to notification.type, "targetUser" to notification.targetUser,
            "initiatorUserId" to notification.initiatorUserId,
            "initiator" to initiator?.let {
                mapOf("firstName" to it.firstName, "lastName" to it.lastName, "profileImageId" to it.profileImageId,
                    "profileImage" to it.profileImageId?.let { id -> mediaJson(media[id]) })
            },
            "data" to notification.data
        )
    }

    fun reportJson(report: Report) = mapOf(
        "id" to report.id, "comment" to report.comment, "createdAt" to utc(report.createdAt), "resolved" to false, "type" to report.type
    )
}
