/*
 * Converts notification flags between their server, in-app and Room forms: parsed server data
 * becomes the mobile model, which is written to the table and read back.
 */
@file:JvmName("NotificationFlagKt")

package family.kin.kin_app.responses

/**
 * Absent server fields default to false or zero; for example, a missing FMCount yields fmCount 0.
 */
fun NotificationFlagServerModel.toMobileModel() =
    NotificationFlagMobileModel(
        showFMBanner ?: false,
        fmCount ?: 0,
        showNotification ?: false,
        notificationCount ?: 0
    )

fun NotificationFlagMobileModel.toDbModel() =
    NotificationFlag(
        showFMBanner,
        fmCount,
        showNotification,
        notificationCount
    )

fun NotificationFlag.toMobileModel() =
    NotificationFlagMobileModel(
        showFMBanner,
        fmCount,
        showNotification,
        notificationCount
    )
