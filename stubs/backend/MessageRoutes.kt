/*
 * Backend stand-in (see BackendServer): notifications and future (scheduled) messages, which the
 * server delivers into the chat channels when their time comes.
 */
package backend

import com.google.gson.JsonObject

internal fun Router.messageRoutes(s: Store) {

    add("GET", "notifications/user/{familyId}/{pageSize}/{offset}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        s.notifications.filter { it.targetUser == me.id && it.familyId == family.id }
            .sortedByDescending { it.createdAt }
            .page(call.param("offset").toInt(), call.param("pageSize").toInt())
            .map { s.notificationJson(it) }
    }

    add("POST", "notifications/user/read") { call ->
        val me = s.me(call)
        val body = call.obj()
        val ids = (body.strings("notifications") ?: body.strings("notificationId") ?: emptyList()).toSet()
        s.notifications.filter { it.targetUser == me.id && it.id in ids }.onEach { it.read = true }.map { it.id }
    }

    add("POST", "notifications/user/{familyId}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        s.notifications.filter { it.targetUser == me.id && it.familyId == family.id && !it.acknowledged }
            .onEach { it.acknowledged = true }.map { it.id }
    }

    add("POST", "families/{familyId}/future-message") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        s.requireFutureAllowance(family)
        val message = ScheduledMessage(s.newId(), family.id, me.id, s.now())
        applyMessageEdit(s, me, family, message, call.obj(), true)
        s.scheduledMessages[message.id] = message
        message.id
    }

    add("PATCH", "scheduled-messages/{familyId}/read") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        call.obj().getAsJsonArray("messages")?.filter { it.isJsonObject }?.map { it.asJsonObject }?.forEach { read ->
            val channel = s.channels[read.str("channelUrl") ?: read.str("channelId") ?: ""]
            val messageId = read.str("messageId")?.toLongOrNull()
            val message = channel?.takeIf { it.familyId == family.id && me.id in it.members }?.messages?.firstOrNull { it.id == messageId }
            val scheduled = message?.futureMessageId?.let { s.scheduledMessages[it] }
            if (scheduled != null && scheduled.deliveries[me.id] == message.id && scheduled.readBy.add(me.id)) {
                message.data = s.futureMessageData(scheduled, message)
                message.updatedAt = s.now()
                s.chatEvent(channel.members, "channel", channel.url)
            }
        }
        "ok"
    }

    add("PATCH", "scheduled-messages/{id}") { call ->
        val me = s.me(call)
        val message = ownPending(s, me, call.param("id"))
        applyMessageEdit(s, me, s.family(message.familyId), message, call.obj(), false)
        editedJson(s, message)
    }

    add("DELETE", "scheduled-messages/{id}") { call ->
        val me = s.me(call)
        s.scheduledMessages.remove(ownPending(s, me, call.param("id")).id)
        emptyMap<String, Any>()
    }

    add("GET", "families/{familyId}/users/me/scheduled-messages/filters") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        // Every other member is listed, with 0 when nothing is scheduled for them (the app's "compose now" banners).
        val counts = family.members.filter { it != me.id }.associateWithTo(LinkedHashMap()) { 0 }
        pendingFrom(s, me, family).forEach { m -> m.memberIds.forEach { counts[it] = (counts[it] ?: 0) + 1 } }
        counts.mapNotNull { (id, count) -> s.users[id]?.let { mapOf("count" to count, "member" to s.memberJson(it, family)) } }
    }

    add("GET", "families/{familyId}/users/me/scheduled-messages/{limit}/{offset}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        val filter = call.query["filter.members"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val matching = pendingFrom(s, me, family).filter { m -> filter.isEmpty() || m.memberIds.any { it in filter } }
        mapOf(
            "count" to matching.size,
            "messages" to matching.page(call.param("offset").toInt(), call.param("limit").toInt()).map { scheduledJson(s, it) }
        )
    }

    add("GET", "families/{familyId}/users/me/scheduled-messages-info") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        val incoming = s.scheduledMessages.values.filter { it.familyId == family.id && !it.sent && me.id in it.memberIds && it.senderId != me.id }
        mapOf(
            "willRecieveCount" to incoming.size,
            "willSendCount" to pendingFrom(s, me, family).size,
            "futureMessages" to incoming.sortedBy { it.scheduledTime }.map { mapOf("id" to it.id, "scheduledTime" to utc(it.scheduledTime)) }
        )
    }
}

private fun pendingFrom(s: Store, me: User, family: Family) =
    s.scheduledMessages.values.filter { it.familyId == family.id && it.senderId == me.id && !it.sent }.sortedBy { it.scheduledTime }

private fun ownPending(s: Store, me: User, id: String): ScheduledMessage {
    val message = s.scheduledMessages[id] ?: throw ApiError("01-404-01", "Future message not found")
    if (message.senderId != me.id) throw ApiError("01-403-01", "Only the sender can change a future message")
    if (message.sent) throw ApiError("01-400-09", "The message was already delivered")
    return message
}

/** Fields of the create and both edit bodies: media omitted keeps it, [] removes it. */
private fun applyMessageEdit(s: Store, me: User, family: Family, message: ScheduledMessage, body: JsonObject, creating: Boolean) {
    if (creating || body.has("messageBody", false)) message.body = body.str("messageBody")
    if (creating || body.has("scheduledTime", false)) {
        message.scheduledTime = parseTime(body.str("scheduledTime")) ?: throw ApiError("01-400-09", "scheduledTime is required")
    }
    if (creating || body.has("memberIds", false)) {
        val ids = (body.strings("memberIds") ?: emptyList()).distinct().filter { it != me.id }
        if (ids.isEmpty()) throw ApiError("01-400-09", "A future message needs a recipient")
        ids.forEach { if (it !in family.members) throw ApiError("01-400-09", "Recipient $it is not a member of the space") }
        message.memberIds = ids
    }
    if (body.has("media", false)) {
        val ids = body.strings("media") ?: emptyList()
        ids.forEach { id ->
            val item = s.media[id]
            if (item == null || item.deleted || item.ownerId != me.id || item.bytes == null) throw ApiError("01-400-09", "Media $id not found")
        }
        message.mediaIds = ids
    }
    if (message.body.isNullOrBlank() && message.mediaIds.isEmpty()) throw ApiError("01-400-09", "A future message needs text or media")
    message.updatedAt = s.now()
}

private fun scheduledJson(s: Store, message: ScheduledMessage) = mapOf(
    "id" to message.id, "messageBody" to message.body, "scheduledTime" to utc(message.scheduledTime),
    "sent" to message.sent, "read" to message.readBy.isNotEmpty(),
    "createdAt" to utc(message.createdAt), "updatedAt" to utc(message.updatedAt),
    "senderId" to message.senderId, "familyId" to message.familyId,
    "members" to message.memberIds.mapNotNull { s.users[it] }.map { user ->
        mapOf(
            "id" to user.id, "firstName" to (user.firstName ?: ""), "lastName" to (user.lastName ?: ""), "email" to user.email,
            "profileImage" to user.profileImageId?.let { s.media[it] }?.takeIf { it.bytes != null }?.let { mapOf("path" to s.filePath(it)) }
        )
    },
    "media" to message.mediaIds.mapNotNull { s.media[it] }.filter { it.bytes != null }.map {
        mapOf(
            "id" to it.id, "height" to it.height, "width" to it.width, "path" to s.filePath(it), "mimeType" to it.mimeType,
            "metadata" to emptyMap<String, Any>()
        )
    }
)

private fun editedJson(s: Store, message: ScheduledMessage): Map<String, Any?> {
    val item = message.mediaIds.firstNotNullOfOrNull { s.media[it] }?.takeIf { it.bytes != null }
    return mapOf(
        "id" to message.id, "familyId" to message.familyId, "senderId" to message.senderId, "sent" to message.sent,
        "messageBody" to (message.body ?: ""), "scheduledTime" to utc(message.scheduledTime),
        "createdAt" to utc(message.createdAt), "updatedAt" to utc(message.updatedAt),
        "messageAttributes" to mapOf(
            "type" to (if (item == null) "text" else item.mediaType),
            "media" to item?.let {
                mapOf(
                    "mediaId" to it.id, "mediaType" to it.mediaType, "mimeType" to it.mimeType,
                    "path" to s.filePath(it), "width" to it.width, "height" to it.height
                )
            }
        )
    )
}
