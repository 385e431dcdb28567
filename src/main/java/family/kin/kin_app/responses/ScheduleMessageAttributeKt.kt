/*
 * Maps attributes from server or Realm form to the mobile model and back to Realm; type copies,
 * media goes through its own mapper, null staying null.
 */
@file:JvmName("ScheduleMessageAttributeKt")

package family.kin.kin_app.responses

fun ScheduleMessageAttributeServerModel.toMobileModel(): ScheduleMessageAttributeMobileModel {
    return ScheduleMessageAttributeMobileModel(
            type = this.type,
            media = this.media?.toMobileModel()
    )
}

fun ScheduleMessageAttribute.toMobileModel(): ScheduleMessageAttributeMobileModel {
    return ScheduleMessageAttributeMobileModel(
            type = this.type,
            media = this.media?.toMobileModel()
    )
}

fun ScheduleMessageAttributeMobileModel.toDbModel(): ScheduleMessageAttribute {
    return ScheduleMessageAttribute().apply {
        // this@toDbModel reads the source, since bare names inside apply mean the new object.
        type = this@toDbModel.type
        media = this@toDbModel.media?.toDbModel()
    }
}
