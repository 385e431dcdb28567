/*
 * Holds a notification as received from the server; every field is nullable, and toMobileModel
 * later replaces each null with a default.
 */
package family.kin.kin_app.responses

import java.util.Date

data class NotificationServerResponseModel (
    val acknowledged: Boolean?,
    val createdAt: Date?,
    val `data`: NotificationDataServerModel?,
    val familyId: String?,
    val id: String?,
    val initiator: InitiatorServerModel?,
    val initiatorUserId: String?,
    val link: String?,
    val read: Boolean?,
    val targetUser: String?,
    val type: String?,
    val updatedAt: Date?
)
