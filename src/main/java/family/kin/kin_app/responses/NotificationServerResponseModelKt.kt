/*
 * Converts a server notification to its mobile model by replacing each null with a default: false,
 * an empty string, a default-constructed nested object, or the current time for dates.
 */
@file:JvmName("NotificationServerResponseModelKt")

package family.kin.kin_app.responses

import java.util.Date

/**
 * A missing createdAt or updatedAt becomes the time of conversion, so it cannot be told apart from
 * a real recent timestamp.
 */
fun NotificationServerResponseModel.toMobileModel() =
    NotificationMobileModel(
        acknowledged = acknowledged ?: false,
        createdAt = createdAt ?: Date(),
        `data` = data?.toMobileModel() ?: NotificationDataMobileModel(),
        familyId = familyId ?: "",
        id = id ?: "",
        initiator = initiator?.toMobileModel() ?: InitiatorMobileModel(),
        initiatorUserId = initiatorUserId ?: "",
        link = link ?: "",
        read = read ?: false,
        targetUser = targetUser ?: "",
        type = type ?: "",
        updatedAt = updatedAt ?: Date(),
    )
