/*
 * Reads the notification styling from the Application resources and the system defaults. Each
 * getter reads its value again on every access.
 */
package family.kin.kin_app.util.notifications

import android.app.Application
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.content.ContextCompat
import family.kin.kin_app.R

class NotificationsConfigImpl(
    private val app: Application
): NotificationsConfig {
    /**
     * Uses the device's current default notification sound.
     */
    override val soundUri: Uri
        get() = RingtoneManager
            .getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION
            )

    override val color: Int
        get() = ContextCompat.getColor(
            app,
            R.color.colorNotificationIcon
        )

    /**
     * Always true, so tapping the notification also dismisses it.
     */
    override val autoCancel: Boolean
        get() = true

    override val smallIcon: Int
        get() = R.drawable.ic_kin_notification
}
