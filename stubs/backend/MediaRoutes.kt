/*
 * Backend stand-in (see BackendServer): media buckets, uploads and the served files.
 */
package backend

import java.io.ByteArrayInputStream
import java.net.URLConnection
import javax.imageio.ImageIO

internal fun Router.mediaRoutes(s: Store) {

    add("POST", "media-allocate") { call ->
        val me = s.me(call)
        val requests = call.json().takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }
            ?: throw ApiError("01-400-09", "Expected a list of media")
        val items = requests.map { request ->
            val family = s.memberFamily(request.str("familyId") ?: "", me)
            MediaItem(s.newId(), me.id, family.id, s.now()).apply {
                mimeType = request.str("mimeType") ?: mimeType
                size = request.get("size")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
                captureDate = parseTime(request.str("captureDate"))
                caption = request.str("caption")
            }
        }
        items.groupBy { it.familyId!! }.forEach { (familyId, list) -> s.requireStorage(s.family(familyId), list.sumOf { it.size }) }
        items.forEach { s.media[it.id] = it }
        items.map { mapOf("id" to it.id) }
    }

    add("POST", "media-upload/{bucketId}") { call ->
        val me = s.me(call)
        val item = s.media[call.param("bucketId")]?.takeIf { !it.deleted && it.ownerId == me.id }
            ?: throw ApiError("01-404-01", "Media bucket not found")
        store(s, item, call)
        s.uploadJson(item)
    }

    add("POST", "media-upload") { call ->
        val me = s.me(call)
        val familyId = call.header("familyId")?.takeIf { it.isNotBlank() }?.let { s.memberFamily(it, me).id }
        val item = MediaItem(s.newId(), me.id, familyId, s.now())
        store(s, item, call)
        s.media[item.id] = item
        s.uploadJson(item)
    }

    add("PATCH", "media/{id}") { call ->
        val me = s.me(call)
        val item = s.media[call.param("id")]?.takeIf { !it.deleted && it.ownerId == me.id }
            ?: throw ApiError("01-404-01", "Media not found")
        val body = call.obj()
        if (body.has("captureDate")) item.captureDate = parseTime(body.str("captureDate"))
        if (body.has("caption")) item.caption = body.str("caption")
        item.updatedAt = s.now()
        s.uploadJson(item)
    }

    add("POST", "media/delete") { call ->
        val me = s.me(call)
        val ids = call.json().takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.takeIf { e -> e.isJsonPrimitive }?.asString }
            ?: throw ApiError("01-400-09", "Expected a list of ids")
        ids.mapNotNull { s.media[it] }.filter { it.ownerId == me.id }.forEach { item ->
            item.deleted = true
            s.posts.values.filter { item.id in it.media }.forEach { post -> post.media = post.media - item.id }
        }
        emptyMap<String, Any>()
    }

    add("GET", "files/{id}/{name}") { call ->
        val item = s.media[call.param("id")]?.takeIf { !it.deleted && it.bytes != null && it.fileName == call.param("name") }
            ?: throw ApiError("01-404-01", "File not found")
        Reply(200, item.bytes!!, item.mimeType)
    }
}

/** Keeps the uploaded file (the part with a file name) in the item, within the space's storage. */
private fun store(s: Store, item: MediaItem, call: Call) {
    val file = parseMultipart(call.header("Content-Type"), call.body).firstOrNull { it.fileName != null }
        ?: throw ApiError("01-400-09", "No file in the upload")
    item.familyId?.let { familyId ->
        val family = s.family(familyId)
        // An allocated bucket has already reserved its declared size.
        val reserved = if (item.bytes == null && s.media.containsKey(item.id)) item.size else 0L
        s.requireStorage(family, file.data.size - reserved)
    }
    item.bytes = file.data
    item.size = file.data.size.toLong()
    item.fileName = file.fileName!!.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }
    (file.contentType?.takeIf { it.contains('/') && !it.startsWith("application/octet-stream") }
        ?: URLConnection.guessContentTypeFromName(item.fileName))?.let { item.mimeType = it.substringBefore(';') }
    runCatching { ImageIO.read(ByteArrayInputStream(file.data)) }.getOrNull()?.let {
        item.width = it.width
        item.height = it.height
    }
    item.updatedAt = s.now()
}
