/*
 * In-app notification record holding dates, a nested payload, the initiator, its read and
 * acknowledged state, and a link.
 */
package family.kin.kin_app.responses

import java.util.Date

data class NotificationMobileModel(
    val acknowledged: Boolean,
    val createdAt: Date,
    val data: NotificationDataMobileModel,
    val familyId: String,
    val id: String,
    val initiator: InitiatorMobileModel,
    val initiatorUserId: String,
    val link: String,
    val read: Boolean,
    val targetUser: String,
    val type: String,
    val updatedAt: Date
)
