/*
 * Immutable record of one scheduled message with typed dates, its message attributes and whether
 * it has been sent.
 */
package family.kin.kin_app.responses

import java.util.Date

data class ScheduleMessageEditServerResponseModel(
    val createdAt: Date,
    val familyId: String,
    val id: String,
    val messageAttributes: ScheduleMessageAttribute,
    val messageBody: String,
    val scheduledTime: Date,
    val senderId: String,
    val sent: Boolean,
    val updatedAt: Date
)
