/*
 * Supplies the sound, accent color, auto-cancel flag and small icon for notifications.
 */
package family.kin.kin_app.util.notifications

import android.net.Uri

interface NotificationsConfig {
    val soundUri: Uri
    val color: Int
    val autoCancel: Boolean
    val smallIcon: Int
}
