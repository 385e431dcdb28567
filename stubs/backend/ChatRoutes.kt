/*
 * Backend stand-in (see BackendServer): chat. The app's REST routes (chat token, create and
 * update channel, report a message) and the routes under sendbird/ that the Sendbird SDK
 * stand-in (com.sendbird.android) calls in place of Sendbird's servers share one set of channels.
 */
package backend

import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

/** An error of the chat routes, answered as {"error":true,"code":<Sendbird code>,"message"}. */
internal class SendbirdError(val code: Int, override val message: String) : RuntimeException(message)

private const val CHANNEL_NOT_FOUND = 400201
private const val NOT_AUTHORIZED = 400108
private const val INVALID_SESSION = 400302
private const val INVALID_VALUE = 400111

internal fun Router.chatRoutes(s: Store) {

    add("GET", "chat/token") { call ->
        val me = s.me(call)
        mapOf("token" to s.randomHex(20).also { s.chatTokens[it] = me.id })
    }

    add("POST", "chat/channel") { call ->
        val me = s.me(call)
        val body = call.obj()
        val family = s.memberFamily(body.str("familyId") ?: "", me)
        val members = (listOf(me.id) + (body.strings("members") ?: emptyList())).distinct()
        members.forEach { if (it !in family.members) throw ApiError("01-400-09", "User $it is not a member of the space") }
        if (members.size < 2) throw ApiError("01-400-09", "A chat needs another member")
        val name = body.str("name")?.trim().orEmpty()
        val channel = if (name.isEmpty() && members.size == 2) {
            s.oneToOneChannel(family, members[0], members[1])
        } else {
            Channel("group_channel_${s.randomHex(16)}", family.id, me.id, s.now()).also {
                it.name = name
                it.coverUrl = body.str("imageUrl").orEmpty()
                it.members.addAll(members)
                s.channels[it.url] = it
                s.chatEvent(it.members, "joined", it.url)
                s.notify(family, members, me, "NEW_CHAT_GROUP",
                    mapOf("groupCreator" to me.name, "familyUuid" to family.id, "target" to it.url))
            }
        }
        mapOf("channel_url" to channel.url)
    }

    add("PATCH", "chat/{channelUrl}") { call ->
        val me = s.me(call)
        val channel = s.channels[call.param("channelUrl")]?.takeIf { me.id in it.members }
            ?: throw ApiError("01-404-01", "Chat not found")
        val family = s.family(channel.familyId)
        val body = call.obj()
        body.strings("members")?.takeIf { it.isNotEmpty() }?.let { ids ->
            val members = (listOf(me.id) + ids).distinct()
            members.forEach { if (it !in family.members) throw ApiError("01-400-09", "User $it is not a member of the space") }
            val joined = members - channel.members.toSet()
            val everyone = channel.members + joined
            channel.members.clear()
            channel.members.addAll(members)
            if (joined.isNotEmpty()) s.chatEvent(joined, "joined", channel.url)
            s.chatEvent(everyone, "channel", channel.url)
        }
        body.str("name")?.let { channel.name = it.trim() }
        if (body.has("imageUrl")) channel.coverUrl = body.str("imageUrl").orEmpty()
        s.chatEvent(channel.members, "channel", channel.url)
        mapOf("channel_url" to channel.url)
    }

    add("POST", "report/chat") { call ->
        val me = s.me(call)
        val body = call.obj()
        val channel = s.channels[body.str("channelUrl") ?: ""]?.takeIf { me.id in it.members }
            ?: throw ApiError("01-404-01", "Chat not found")
        val messageId = body.str("messageId")?.toLongOrNull()
        if (channel.messages.none { it.id == messageId }) throw ApiError("01-404-01", "Message not found")
        Report(s.newId(), me.id, "chat", "${channel.url}/$messageId", null, s.now()).also { s.reports.add(it) }.let { s.reportJson(it) }
    }

    // Routes of the Sendbird SDK stand-in; the session key is a token from GET chat/token.

    add("POST", "sendbird/connect") { call ->
        val user = chatUser(s, call)
        if (call.obj().str("user_id") != user.id) throw SendbirdError(INVALID_SESSION, "The session key belongs to another user")
        userRef(s, user.id)
    }

    add("GET", "sendbird/channels") { call ->
        val user = chatUser(s, call)
        val includeEmpty = call.query["include_empty"] != "false"
        val offset = call.query["token"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val mine = s.channels.values.filter { user.id in it.members && (includeEmpty || it.messages.any { m -> !m.deleted }) }
            .sortedByDescending { channel ->
                if (call.query["order"] == "latest_last_message") channel.messages.lastOrNull { !it.deleted }?.createdAt ?: channel.createdAt
                else channel.createdAt
            }
        mapOf(
            "channels" to mine.page(offset, limit).map { channelJson(s, it, user.id) },
            "next" to (offset + limit).takeIf { it < mine.size }?.toString()
        )
    }

    add("GET", "sendbird/channels/{url}") { call ->
        val user = chatUser(s, call)
        channelJson(s, channelOf(s, call.param("url"), user.id), user.id)
    }

    add("POST", "sendbird/channels/{url}/messages") { call ->
        val user = chatUser(s, call)
        val channel = channelOf(s, call.param("url"), user.id)
        val body = call.obj()
        val isFile = body.str("type") == "FILE"
        if (isFile && body.str("url").isNullOrEmpty()) throw SendbirdError(INVALID_VALUE, "A file message needs a URL")
        if (!isFile && body.str("message").isNullOrEmpty()) throw SendbirdError(INVALID_VALUE, "A message cannot be empty")
        val message = s.addMessage(channel, user.id, isFile).apply {
            message = body.str("message").orEmpty()
            data = body.str("data").orEmpty()
            if (isFile) {
                fileUrl = body.str("url")
                fileSize = body.get("size")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
                mimeType = body.str("mime_type")
                thumbnails = body.getAsJsonArray("thumbnails")?.filter { it.isJsonArray && it.asJsonArray.size() == 2 }
                    ?.map { it.asJsonArray[0].asInt to it.asJsonArray[1].asInt }.orEmpty()
            }
        }
        s.chatEvent(channel.members, "message", channel.url, message.id)
        messageJson(s, message)
    }

    add("GET", "sendbird/channels/{url}/messages") { call ->
        val user = chatUser(s, call)
        val messages = channelOf(s, call.param("url"), user.id).messages.filter { !it.deleted }
        val inclusive = call.query["include"] == "true"
        val previous = call.query["prev_limit"]?.toIntOrNull() ?: 0
        val next = call.query["next_limit"]?.toIntOrNull() ?: 0
        val anchorId = call.query["message_id"]?.toLongOrNull()
        val anchorTs = call.query["message_ts"]?.toLongOrNull()
        val key: (ChatMessage) -> Long = if (anchorId != null) { m -> m.id } else { m -> m.createdAt }
        val anchor = anchorId ?: anchorTs ?: throw SendbirdError(INVALID_VALUE, "message_id or message_ts is required")
        val before = messages.filter { key(it) < anchor }.takeLast(previous)
        val at = if (inclusive) messages.filter { key(it) == anchor } else emptyList()
        val after = messages.filter { key(it) > anchor }.take(next)
        val result = before + at + after
        mapOf("messages" to (if (call.query["reverse"] == "true") result.reversed() else result).map { messageJson(s, it) })
    }

    add("DELETE", "sendbird/channels/{url}/messages/{id}") { call ->
        val user = chatUser(s, call)
        val channel = channelOf(s, call.param("url"), user.id)
        val message = channel.messages.firstOrNull { it.id.toString() == call.param("id") && !it.deleted }
            ?: throw SendbirdError(INVALID_VALUE, "Message not found")
        // Only the sender may delete a message in this stub, unlike Sendbird, where a channel
        // operator may also delete other members' messages.
        if (message.senderId != user.id) throw SendbirdError(NOT_AUTHORIZED, "Only the sender can delete a message")
        message.deleted = true
        s.chatEvent(channel.members, "deleted", channel.url, message.id)
        emptyMap<String, Any>()
    }

    add("PUT", "sendbird/channels/{url}/read") { call ->
        val user = chatUser(s, call)
        val channel = channelOf(s, call.param("url"), user.id)
        channel.messages.lastOrNull()?.let { channel.lastRead[user.id] = it.id }
        // The reader's devices hear the channel's new unread count.
        s.chatEvent(listOf(user.id), "channel", channel.url)
        emptyMap<String, Any>()
    }

    add("POST", "sendbird/push") { call ->
        val user = chatUser(s, call)
        user.chatPushTokens.add(call.obj().str("token") ?: throw SendbirdError(INVALID_VALUE, "token is required"))
        mapOf("status" to "SUCCESS")
    }

    add("DELETE", "sendbird/push") { call ->
        chatUser(s, call).chatPushTokens.clear()
        emptyMap<String, Any>()
    }

    // Long poll: answers at once with the events after "after", or waits up to "wait" seconds for one.
    add("GET", "sendbird/events") { call -> s.lock.withLock { waitForEvents(s, call) } }
}

/**
 * Chat events reach the SDK in this stub through this HTTP long poll, unlike Sendbird, whose SDK
 * receives them over a WebSocket connection.
 */
private fun waitForEvents(s: Store, call: Call): Map<String, Any?> {
    val user = chatUser(s, call)
    val after = call.query["after"]?.toLongOrNull() ?: -1
    if (after < 0) return mapOf("last" to s.lastEventSeq(), "events" to emptyList<Any>())
    var waitNanos = TimeUnit.SECONDS.toNanos((call.query["wait"]?.toLongOrNull() ?: 20).coerceIn(0, 30))
    while (true) {
        val events = s.chatEvents.filter { it.seq > after && user.id in it.userIds }
        if (events.isNotEmpty() || waitNanos <= 0) {
            return mapOf("last" to s.lastEventSeq(), "events" to events.mapNotNull { eventJson(s, it, user.id) })
        }
        waitNanos = s.changed.awaitNanos(waitNanos)
    }
}

private fun chatUser(s: Store, call: Call): User =
    call.header("Session-Key")?.let { s.chatTokens[it] }?.let { s.users[it] }
        ?: throw SendbirdError(INVALID_SESSION, "Invalid session key")

private fun channelOf(s: Store, url: String, userId: String): Channel =
    s.channels[url]?.takeIf { userId in it.members } ?: throw SendbirdError(CHANNEL_NOT_FOUND, "Channel not found")

private fun userRef(s: Store, id: String) = mapOf("user_id" to id, "nickname" to (s.users[id]?.name ?: ""))

private fun channelJson(s: Store, channel: Channel, viewerId: String): Map<String, Any?> {
    val visible = channel.messages.filter { !it.deleted }
    val lastRead = channel.lastRead[viewerId] ?: 0L
    return mapOf(
        "channel_url" to channel.url, "name" to channel.name, "cover_url" to channel.coverUrl,
        "custom_type" to channel.customType, "created_at" to channel.createdAt,
        "data" to gson.toJson(mapOf("familyId" to channel.familyId, "creator" to channel.creatorId)),
        "members" to channel.members.map { userRef(s, it) },
        "unread_message_count" to visible.count { it.id > lastRead && it.senderId != viewerId },
        "last_message" to visible.lastOrNull()?.let { messageJson(s, it) }
    )
}

private fun messageJson(s: Store, message: ChatMessage): Map<String, Any?> = mapOf(
    "message_id" to message.id, "channel_url" to message.channelUrl, "type" to (if (message.isFile) "FILE" else "MESG"),
    "message" to message.message, "data" to message.data, "created_at" to message.createdAt, "updated_at" to message.updatedAt,
    "user" to userRef(s, message.senderId),
    "file" to (if (message.isFile) mapOf("url" to message.fileUrl, "size" to message.fileSize, "type" to message.mimeType) else null),
    "thumbnails" to message.thumbnails.map { mapOf("real_width" to it.first, "real_height" to it.second) }
)

private fun eventJson(s: Store, event: ChatEvent, viewerId: String): Map<String, Any?>? {
    val channel = s.channels[event.channelUrl]
    val message = channel?.messages?.firstOrNull { it.id == event.messageId }
    // One's own new messages come back through the send call, not as events.
    if (event.kind == "message" && message?.senderId == viewerId) return null
    return mapOf(
        "seq" to event.seq, "kind" to event.kind, "channel_url" to event.channelUrl, "message_id" to event.messageId,
        "channel" to channel?.takeIf { viewerId in it.members }?.let { channelJson(s, it, viewerId) },
        "message" to message?.takeIf { event.kind == "message" }?.let { messageJson(s, it) }
    )
}
