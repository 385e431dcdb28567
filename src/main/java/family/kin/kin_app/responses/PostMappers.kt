/*
 * Converts posts between the server response, the app's PostMobileModel and the stored Post. The
 * app model holds all media in one list, while the server response and the stored Post keep a main
 * media plus additionalMedia, with the first list entry as the main one. The scheduled time is a
 * UTC string in the server and stored forms and a LocalDateTime in the device zone in the app. The
 * stored reaction model is a Gson JSON string.
 */
package family.kin.kin_app.responses

import com.google.gson.Gson

import family.kin.kin_app.data.database.model.toDbModel
import family.kin.kin_app.data.database.model.toMobileModel
import family.kin.kin_app.extensions.toDate
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.extensions.toRealmListOrEmpty
import family.kin.kin_app.util.datetime.DateFormatProvider

import io.realm.RealmList

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

fun PostServerResponseModel.toMobileModel(): PostMobileModel {
    // The UTC string is parsed to a Date and then turned into a LocalDateTime in the device zone.
    val scheduledTimeDate = scheduledTime.toDate(dateFormat = DateFormatProvider.provideUTCDateFormat())

    return PostMobileModel(
        id = id,
        commentCount = commentCount,
        active = active,
        content = content ?: "",
        createdAt = createdAt,
        familyId = familyId ?: "",
        flagged = flagged,
        mediaId = mediaId ?: "",
        ownerId = ownerId ?: "",
        type = type,
        updatedAt = updatedAt,
        owner = owner?.toMobileModel(),
        media = mediaOf(this),
        taggedUsers = taggedUsers?.map { it.toMobileModel() } ?: listOf(),
        curated = curated,
        scheduledTime = scheduledTimeDate?.toLocalDateTimeWithDefaultZone(),
        readUsers = readUsers?.map { it.toMobileModel() }?.toMutableList() ?: mutableListOf(),
        future = future,
        originCreatedAt = originCreatedAt ?: "",
        state = PostMobileModel.State.UNKNOWN,
        reactionModel = reactionCount?.toMobileModel() ?: PostMobileModel.ReactionModel.empty()
    )
}

/**
 * Main media comes first, then the additional ones in order; when the main media is missing, the
 * additional ones still come through, so the list starts with the first of them.
 */
private fun mediaOf(serverResponseModel: PostServerResponseModel): List<MediaMobileModel> {
    val result = mutableListOf<MediaMobileModel>()

    if (serverResponseModel.media != null) {
        result.add(serverResponseModel.media.toMobileModel())
    }
    if (serverResponseModel.additionalMedia != null) {
        result.addAll(serverResponseModel.additionalMedia.map { it.toMobileModel() })
    }

    return result
}

/**
 * Writes the instant in UTC with milliseconds and an XXX offset, which prints Z for UTC.
 */
private fun Date.formatOrNull(): String? {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    sdf.timeZone = TimeZone.getTimeZone("UTC") // This is UTC

    var formatted: String? = null
    try {
        formatted = sdf.format(this)
    } catch (ex: ParseException) {
        ex.printStackTrace()
    }

    return formatted
}

private fun PostMobileModel.firstMedia(): Media? {
    return this.media.firstOrNull()?.toDbModel()
}

/**
 * Everything after the first media; a list of one or zero gives an empty RealmList.
 */
private fun PostMobileModel.additionalMediaOf(): RealmList<Media> {
    val dbModels = this.media.drop(1).map { it.toDbModel() }

    return if (dbModels.isEmpty()) {
        RealmList()
    } else {
        dbModels.toRealmListOrEmpty()
    }
}

fun PostMobileModel.toDbModel(gson: Gson): Post {
    // The local time is read in the device's zone and then formatted in UTC, so with the zone
    // unchanged, Post.toMobileModel gives back the same local time.
    val scheduledTimeCombined = scheduledTime?.atZone(ZoneId.systemDefault())?.toInstant()?.let { Date.from(it) }

    return Post().apply {
        id = this@toDbModel.id
        commentCount = this@toDbModel.commentCount
        active = this@toDbModel.active
        content = this@toDbModel.content
        createdAt = this@toDbModel.createdAt
        familyId = this@toDbModel.familyId
        flagged = this@toDbModel.flagged
        mediaId = this@toDbModel.mediaId
        ownerId = this@toDbModel.ownerId
        type = this@toDbModel.type
        updatedAt = this@toDbModel.updatedAt
        owner = this@toDbModel.owner?.toDbModel()
        media = this@toDbModel.firstMedia()
        additionalMedia = this@toDbModel.additionalMediaOf()
        taggedUsers = this@toDbModel.taggedUsers.map { it.toDbModel() }.toRealmListOrEmpty()
        curated = this@toDbModel.curated
        scheduledTime = scheduledTimeCombined?.formatOrNull()
        readUsers = this@toDbModel.readUsers.map { it.toDbModel() }.toRealmListOrEmpty()
        future = this@toDbModel.future
        originCreatedAt = this@toDbModel.originCreatedAt
        // Stored as JSON text and read back by gson.fromJson in Post.toMobileModel.
        reactionModelStringified = gson.toJson(this@toDbModel.reactionModel)
    }
}

/**
 * A null id becomes an empty string, as do null content, familyId, mediaId, ownerId and
 * originCreatedAt.
 */
fun Post.toMobileModel(gson: Gson): PostMobileModel {
    val scheduledTimeDate = scheduledTime.toDate(dateFormat = DateFormatProvider.provideUTCDateFormat())

    // state is not persisted, so it is always UNKNOWN after loading.
    return PostMobileModel(
        id = id ?: "",
        commentCount = commentCount,
        active = active,
        content = content ?: "",
        createdAt = createdAt,
        familyId = familyId ?: "",
        flagged = flagged,
        mediaId = mediaId ?: "",
        ownerId = ownerId ?: "",
        type = type,
        updatedAt = updatedAt,
        owner = owner?.toMobileModel(),
        media = mediaOfPost(this),
        taggedUsers = taggedUsers.map { it.toMobileModel() },
        curated = curated,
        scheduledTime = scheduledTimeDate?.toLocalDateTimeWithDefaultZone(),
        readUsers = readUsers.map { it.toMobileModel() }.toMutableList(),
        future = future,
        originCreatedAt = originCreatedAt ?: "",
        state = PostMobileModel.State.UNKNOWN,
        reactionModel = gson.fromJson(reactionModelStringified, PostMobileModel.ReactionModel::class.java)
    )
}

/**
 * Without a main media, the stored additional media are ignored and the result is empty; with main
 * a and additional [b, c], the result is [a, b, c].
 */
private fun mediaOfPost(post: Post): List<MediaMobileModel> {
    val media = post.media?.toMobileModel()
    return if (media != null) {
        val additionalMedia = post.additionalMedia.map { it.toMobileModel() }

        listOf(media) + additionalMedia
    } else {
        listOf()
    }
}


/**
 * Each count entry becomes one amount model and totalCount is their sum: counts {x=2, y=3} give
 * two entries and a total of 5.
 */
fun PostServerResponseModel.ReactionCount.toMobileModel(): PostMobileModel.ReactionModel {
    return PostMobileModel.ReactionModel(
        currentReactionOrNull = current,
        listReactionAmount = count.map { PostMobileModel.ReactionModel.ReactionAmountModel(reactionAsString = it.key, count = it.value) },
        totalCount = count.values.sum()
    )
}
