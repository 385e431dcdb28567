/*
 * Converts scheduled-message media between the server model, the mobile model and the Realm
 * entity. Server and Realm data both map into the mobile model, and only the mobile model maps
 * back into a Realm entity, so the mobile model sits between network and database. The JvmName
 * makes Java callers see these functions as static methods of ScheduleMessageMediaKt.
 */
@file:JvmName("ScheduleMessageMediaKt")

package family.kin.kin_app.responses

// ScheduleMessageMediaServerModel → ScheduleMessageMediaMobileModel
fun ScheduleMessageMediaServerModel.toMobileModel(): ScheduleMessageMediaMobileModel {
    return ScheduleMessageMediaMobileModel(
        mediaId = this.mediaId,
        mediaType = this.mediaType,
        mimeType = this.mimeType,
        thumbnail = this.thumbnail,
        path = this.path,
        width = this.width ?: 0,
        height = this.height ?: 0
    )
}

// ScheduleMessageMedia (Realm) → ScheduleMessageMediaMobileModel
fun ScheduleMessageMedia.toMobileModel(): ScheduleMessageMediaMobileModel {
    return ScheduleMessageMediaMobileModel(
        mediaId = this.mediaId,
        mediaType = this.mediaType,
        mimeType = this.mimeType,
        thumbnail = this.thumbnail,
        path = this.path,
        width = this.width,
        height = this.height
    )
}

// ScheduleMessageMediaMobileModel → ScheduleMessageMedia (Realm)
fun ScheduleMessageMediaMobileModel.toDbModel(): ScheduleMessageMedia {
    // Starts from the no-argument constructor and sets each field inside apply; this@toDbModel is
    // what tells the mobile model's values apart from the new entity's properties there.
    return ScheduleMessageMedia().apply {
        this.mediaId = this@toDbModel.mediaId
        this.mediaType = this@toDbModel.mediaType
        this.mimeType = this@toDbModel.mimeType
        this.thumbnail = this@toDbModel.thumbnail
        this.path = this@toDbModel.path
        this.width = this@toDbModel.width
        this.height = this@toDbModel.height
    }
}
