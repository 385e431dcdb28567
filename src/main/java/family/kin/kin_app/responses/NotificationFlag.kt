/*
 * Room entity for the locally stored notification flags; showFMBanner is the primary key, so the
 * table can hold at most two rows.
 */
package family.kin.kin_app.responses

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "notificationFlag"
)
data class NotificationFlag(
    @PrimaryKey
    val showFMBanner: Boolean,
    val fmCount: Long,
    val showNotification: Boolean,
    val notificationCount: Long
)
