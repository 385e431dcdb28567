/*
 * Backend stand-in (see BackendServer): posts, future (scheduled) posts, reactions, reads,
 * reports, comments and search.
 */
package backend

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset

/** Whether a post shows in the viewer's storyline, search and post details. */
internal fun Store.inStoryline(post: Post, viewer: User): Boolean {
    val family = families[post.familyId] ?: return false
    if (!post.active || viewer.id !in family.members) return false
    if (post.ownerId in viewer.blocked || viewer.id in post.reportedBy) return false
    return !post.isFuture || (post.revealed && (viewer.id == post.ownerId || post.tagged.isEmpty() || viewer.id in post.tagged))
}

internal fun Store.post(id: String, viewer: User): Post =
    posts[id]?.takeIf { inStoryline(it, viewer) || (it.active && it.ownerId == viewer.id) }
        ?: throw ApiError("01-404-08", "This post does not exist")

internal fun <T> List<T>.page(offset: Int, size: Int) = drop(maxOf(0, offset)).take(maxOf(0, size))

internal fun Router.postRoutes(s: Store) {

    add("GET", "posts/{familyId}/{pageSize}/{offset}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        s.posts.values.filter { it.familyId == family.id && s.inStoryline(it, me) }
            .sortedByDescending { it.shownAt }
            .page(call.param("offset").toInt(), call.param("pageSize").toInt())
            .map { s.postJson(it, me) }
    }

    add("GET", "postsbyuser/{familyId}/{userId}/{pageSize}/{offset}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        s.posts.values.filter { it.familyId == family.id && it.ownerId == call.param("userId") && s.inStoryline(it, me) }
            .sortedByDescending { it.shownAt }
            .page(call.param("offset").toInt(), call.param("pageSize").toInt())
            .map { s.postJson(it, me) }
    }

    add("POST", "posts") { call ->
        val me = s.me(call)
        val post = newPost(s, me, call.obj())
        s.notify(s.family(post.familyId), post.tagged, me, "NEW_TAG_IN_POST",
            mapOf("postId" to post.id, "posterName" to me.name, "familyUuid" to post.familyId))
        s.createdPostJson(post)
    }

    add("GET", "post/{postId}") { call ->
        val me = s.me(call)
        s.postJson(s.post(call.param("postId"), me), me)
    }

    add("PATCH", "posts/{postId}") { call ->
        val me = s.me(call)
        val post = s.post(call.param("postId"), me)
        if (post.ownerId != me.id) throw ApiError("01-403-01", "Only the author can edit a post")
        editPost(s, me, post, call.obj())
        s.postJson(post, me)
    }

    add("DELETE", "posts/{postId}") { call ->
        val me = s.me(call)
        val post = s.post(call.param("postId"), me)
        if (post.ownerId != me.id && !s.isAdmin(s.family(post.familyId), me)) {
            throw ApiError("01-403-01", "Only the author or an admin can delete a post")
        }
        post.active = false
        emptyMap<String, Any>()
    }

    add("PATCH", "posts/{postId}/read") { call ->
        val me = s.me(call)
        s.post(call.param("postId"), me).readUsers.add(me.id)
        emptyMap<String, Any>()
    }

    add("POST", "posts/{postId}/reaction") { call ->
        val me = s.me(call)
        val post = s.post(call.param("postId"), me)
        val reaction = call.obj().str("reaction")
        if (reaction == null) {
            post.reactions.remove(me.id)
        } else {
            if (reaction !in reactionNames) throw ApiError("01-400-09", "Unknown reaction $reaction")
            val isNew = post.reactions.put(me.id, reaction) == null
            if (isNew) {
                s.notify(s.family(post.familyId), listOf(post.ownerId), me, "REACTED_TO_POST",
                    mapOf("postId" to post.id, "userName" to me.name, "familyUuid" to post.familyId))
            }
        }
        emptyMap<String, Any>()
    }

    add("GET", "posts/{postId}/reaction") { call ->
        val me = s.me(call)
        s.post(call.param("postId"), me).reactions.mapNotNull { (userId, reaction) ->
            s.users[userId]?.let { user ->
                mapOf(
                    "id" to user.id, "firstName" to (user.firstName ?: ""), "lastName" to (user.lastName ?: ""), "reaction" to reaction,
                    "profileImage" to user.profileImageId?.let { s.media[it] }?.takeIf { !it.deleted && it.bytes != null }?.let {
                        mapOf("id" to it.id, "path" to s.filePath(it), "mimeType" to it.mimeType)
                    }
                )
            }
        }
    }

    add("POST", "report/{id}") { call ->
        val me = s.me(call)
        val id = call.param("id")
        val comment = s.comments[id]
        val type = if (comment != null) {
            s.post(comment.postId, me)
            "comment"
        } else {
            s.post(id, me).reportedBy.add(me.id)
            "post"
        }
        Report(s.newId(), me.id, type, id, call.obj().str("comment"), s.now()).also { s.reports.add(it) }.let { s.reportJson(it) }
    }

    add("POST", "search/{pageSize}/{offset}") { call ->
        val me = s.me(call)
        search(s, me, call.obj()).page(call.param("offset").toInt(), call.param("pageSize").toInt()).map { s.postJson(it, me) }
    }

    add("POST", "search") { call ->
        val count = search(s, s.me(call), call.obj()).size
        Reply(200, "[]".toByteArray(), headers = mapOf("x-post-count" to count.toString()))
    }

    // Future posts

    add("POST", "scheduled-posts") { call ->
        val me = s.me(call)
        val body = call.obj()
        val scheduledTime = parseTime(body.str("scheduledTime")) ?: throw ApiError("01-400-09", "scheduledTime is required")
        s.requireFutureAllowance(s.memberFamily(body.str("family") ?: "", me))
        val post = newPost(s, me, body)
        post.scheduledTime = scheduledTime
        s.createdPostJson(post)
    }

    add("PATCH", "scheduled-posts/{postId}") { call ->
        val me = s.me(call)
        val post = s.posts[call.param("postId")]?.takeIf { it.active && it.isFuture && it.ownerId == me.id }
            ?: throw ApiError("01-404-08", "This post does not exist")
        val body = call.obj()
        if (body.has("scheduledTime", false) && !post.revealed) {
            post.scheduledTime = parseTime(body.str("scheduledTime")) ?: throw ApiError("01-400-09", "scheduledTime is not a date")
        }
        editPost(s, me, post, body)
        s.postJson(post, me)
    }

    add("GET", "scheduled-posts/{familyId}/{limit}/{offset}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        s.posts.values.filter { it.familyId == family.id && it.active && it.isFuture && !it.revealed && it.ownerId == me.id }
            .sortedBy { it.scheduledTime }
            .page(call.param("offset").toInt(), call.param("limit").toInt())
            .map { s.postJson(it, me) }
    }

    add("GET", "scheduled-post/{postId}") { call ->
        val me = s.me(call)
        val post = s.post(call.param("postId"), me)
        if (!post.isFuture) throw ApiError("01-404-08", "This post does not exist")
        s.postJson(post, me)
    }

    add("DELETE", "scheduled-posts/{postId}") { call ->
        val me = s.me(call)
        val post = s.posts[call.param("postId")]?.takeIf { it.active && it.isFuture && it.ownerId == me.id }
            ?: throw ApiError("01-404-08", "This post does not exist")
        post.active = false
        emptyMap<String, Any>()
    }

    // Comments

    add("GET", "comments/count/{postId}") { call ->
        val me = s.me(call)
        val post = s.post(call.param("postId"), me)
        mapOf("count" to s.comments.values.count { it.postId == post.id && it.active })
    }

    add("GET", "comments/{postId}/{pageSize}/{offset}") { call ->
        val me = s.me(call)
        val post = s.post(call.param("postId"), me)
        s.comments.values.filter { it.postId == post.id && it.active && it.ownerId !in me.blocked }
            .page(call.param("offset").toInt(), call.param("pageSize").toInt())
            .map { s.commentJson(it) }
    }

    add("POST", "comments/{postId}") { call ->
        val me = s.me(call)
        val post = s.post(call.param("postId"), me)
        val content = call.obj().str("content")?.trim()
        if (content.isNullOrEmpty()) throw ApiError("01-400-09", "A comment cannot be empty")
        val comment = Comment(s.newId(), post.id, me.id, content, s.now())
        s.comments[comment.id] = comment
        s.notify(s.family(post.familyId), listOf(post.ownerId), me, "NEW_COMMENT", mapOf(
            "commentId" to comment.id, "commenterName" to me.name, "postId" to post.id,
            "posterName" to s.users[post.ownerId]?.name, "familyUuid" to post.familyId
        ))
        s.commentJson(comment)
    }

    add("PATCH", "comments/{commentId}") { call ->
        val me = s.me(call)
        val comment = s.comments[call.param("commentId")] ?: throw ApiError("01-404-01", "Comment not found")
        s.post(comment.postId, me)
        if (comment.ownerId != me.id) throw ApiError("01-403-01", "Only the author can edit a comment")
        val body = call.obj()
        body.str("content")?.trim()?.let {
            if (it.isEmpty()) throw ApiError("01-400-09", "A comment cannot be empty")
            comment.content = it
        }
        if (body.has("active", false)) comment.active = body.get("active").asBoolean
        comment.updatedAt = s.now()
        s.commentJson(comment)
    }

    add("DELETE", "comments/{commentId}") { call ->
        val me = s.me(call)
        val comment = s.comments[call.param("commentId")] ?: throw ApiError("01-404-01", "Comment not found")
        val post = s.post(comment.postId, me)
        if (comment.ownerId != me.id && post.ownerId != me.id) throw ApiError("01-403-01", "You cannot delete this comment")
        comment.active = false
        comment.updatedAt = s.now()
        emptyMap<String, Any>()
    }
}

private fun newPost(s: Store, me: User, body: JsonObject): Post {
    val family = s.memberFamily(body.str("family") ?: "", me)
    val post = Post(s.newId(), family.id, me.id, s.now())
    post.content = body.str("content") ?: ""
    post.tagged = taggable(s, family, body.strings("taggedUsers") ?: emptyList())
    post.media = attachable(s, me, post, body.strings("media") ?: emptyList())
    if (post.content.isBlank() && post.media.isEmpty()) throw ApiError("01-400-09", "A post needs text or media")
    s.posts[post.id] = post
    return post
}

private fun editPost(s: Store, me: User, post: Post, body: JsonObject) {
    val family = s.family(post.familyId)
    body.str("content")?.let { post.content = it }
    body.strings("taggedUsers")?.let { post.tagged = taggable(s, family, it) }
    body.strings("media")?.let { ids ->
        val kept = attachable(s, me, post, ids)
        post.media.filter { it !in kept }.forEach { s.media[it]?.deleted = true }
        post.media = kept
    }
    post.updatedAt = s.now()
}

private fun taggable(s: Store, family: Family, ids: List<String>): List<String> = ids.distinct().onEach {
    if (it !in family.members) throw ApiError("01-400-09", "Tagged user $it is not a member of the space")
}

/** Media of a post are buckets the author allocated in the post's space and no other post uses. */
private fun attachable(s: Store, me: User, post: Post, ids: List<String>): List<String> = ids.distinct().onEach { id ->
    val item = s.media[id]
    val usedElsewhere = s.posts.values.any { it.id != post.id && it.active && id in it.media }
    if (item == null || item.deleted || item.ownerId != me.id || item.familyId != post.familyId || usedElsewhere) {
        throw ApiError("01-400-09", "Media $id cannot be attached to this post")
    }
}

private fun search(s: Store, me: User, body: JsonObject): List<Post> {
    val familyIds = body.str("familyId")?.let { listOf(s.memberFamily(it, me).id) } ?: s.familiesOf(me).map { it.id }
    val query = body.str("query")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
    val types = body.strings("filterType")?.takeIf { it.isNotEmpty() }
    val postedBy = body.strings("postedBy")?.takeIf { it.isNotEmpty() }
    val tagged = body.strings("usersTagged")?.takeIf { it.isNotEmpty() }
    val postDate = body.getAsJsonObject("filterDate")
    val mediaDate = body.getAsJsonObject("filterMediaDate")
    return s.posts.values.filter { post ->
        val items = post.media.mapNotNull { s.media[it] }.filter { !it.deleted && it.bytes != null }
        post.familyId in familyIds && s.inStoryline(post, me) &&
            (query == null || post.content.lowercase().contains(query) || items.any { it.caption?.lowercase()?.contains(query) == true }) &&
            (types == null || types.any { type ->
                if (type == "text") items.isEmpty() else items.any { it.mediaType == type }
            }) &&
            (postedBy == null || post.ownerId in postedBy) &&
            (tagged == null || post.tagged.any { it in tagged }) &&
            (postDate == null || dateMatches(post.shownAt, postDate)) &&
            (mediaDate == null || items.any { item -> item.captureDate?.let { dateMatches(it, mediaDate) } == true })
    }.sortedByDescending { it.shownAt }
}

/** decade 0 stands for before 1900; month is 1-based. */
private fun dateMatches(millis: Long, filter: JsonObject): Boolean {
    val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
    fun value(name: String) = filter.get(name)?.takeIf { it.isJsonPrimitive }?.asInt
    val decade = value("decade")
    val year = value("year")
    val month = value("month")
    return (decade == null || (if (decade == 0) date.year < 1900 else date.year / 10 * 10 == decade)) &&
        (year == null || date.year == year) &&
        (month == null || date.monthValue == month)
}
