/*
 * Non-null in-app notification flags, built from server data or the stored row.
 */
package family.kin.kin_app.responses

data class NotificationFlagMobileModel(
    val showFMBanner: Boolean,
    val fmCount: Long,
    val showNotification: Boolean,
    val notificationCount: Long
)
