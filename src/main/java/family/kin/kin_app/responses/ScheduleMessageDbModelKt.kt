/*
 * Converts scheduled messages between server, mobile and Realm database forms. Server models map
 * field by field into mobile models, and null member or media lists become empty lists. On the way
 * to the database, each mobile member and media item is serialized to a JSON string with the
 * supplied Gson. Reading back parses those strings into the mobile member and media classes, so
 * both directions need compatible Gson settings.
 */
package family.kin.kin_app.responses

import com.google.gson.Gson
import family.kin.kin_app.extensions.toRealmListOfStringsOrNull

/**
 * Serializes each element separately, giving one JSON string per element in the same order.
 */
private fun <E> List<E>.stringify(gson: Gson): List<String> {
    return this.map { gson.toJson(it) }
}

fun ScheduleMessageServerModel.toMobileModel(): ScheduleMessageMobileModel {
    return ScheduleMessageMobileModel(
        this.id,
        this.messageBody,
        this.scheduledTime,
        this.createdAt,
        this.updatedAt,
        this.senderId,
        this.familyId,
        members = this.members?.map { it.toMobileModel() } ?: emptyList(),
        media = this.media?.map { it.toMobileModel() } ?: emptyList()
    )
}

/**
 * Null stored string lists come back as empty lists, and each string must parse as the matching
 * mobile class.
 */
fun ScheduleMessageDbModel.toMobileModel(
    gson: Gson
): ScheduleMessageMobileModel {
    return ScheduleMessageMobileModel(
        this.id,
        this.messageBody,
        this.scheduledTime,
        this.createdAt,
        this.updatedAt,
        this.senderId,
        this.familyId,
        members = this.membersStringified
            ?.map { gson.fromJson(it, ScheduleMessageMobileModel.MemberRecipientModel::class.java) } ?: emptyList(),
        media = this.mediaStringified
            ?.map { gson.fromJson(it, ScheduleMessageMobileModel.MediaModel::class.java) } ?: emptyList()
    )
}

fun ScheduleMessageMobileModel.toDbModel(
    gson: Gson
): ScheduleMessageDbModel {
    return ScheduleMessageDbModel().apply {
        this.id = this@toDbModel.id
        this.messageBody = this@toDbModel.messageBody
        this.scheduledTime = this@toDbModel.scheduledTime
        this.createdAt = this@toDbModel.createdAt
        this.updatedAt = this@toDbModel.updatedAt
        this.senderId = this@toDbModel.senderId
        this.familyId = this@toDbModel.familyId
        // Members and media are stored as JSON of the mobile models, which toMobileModel(gson)
        // reads back.
        this.membersStringified = this@toDbModel.members.stringify(gson).toRealmListOfStringsOrNull()
        this.mediaStringified = this@toDbModel.media.stringify(gson).toRealmListOfStringsOrNull()
    }
}

/**
 * A missing profile image gives a null image path.
 */
fun ScheduleMessageServerModel.MemberRecipientModel.toMobileModel() =
    ScheduleMessageMobileModel.MemberRecipientModel(
        this.id,
        this.firstName,
        this.lastName,
        this.email,
        this.profileImage?.path
    )

fun ScheduleMessageServerModel.MediaModel.toMobileModel() =
    ScheduleMessageMobileModel.MediaModel(
        this.id,
        this.height,
        this.width,
        this.path,
        this.mimeType,
        this.metadata.toMobileModel()
    )

fun ScheduleMessageServerModel.MediaModel.Metadata.toMobileModel() =
    ScheduleMessageMobileModel.MediaModel.Metadata(
        this.thumbnail,
        this.duration
    )
