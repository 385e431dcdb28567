/*
 * Contract for the app's fixed confirmation snackbars. Each method takes a possibly null activity,
 * and the variants that take a lambda show a button that is handed that lambda.
 */
package family.kin.kin_app.util.snackbar

import androidx.fragment.app.FragmentActivity

interface SnackbarManager {
    fun showSnackbarInviteCancelled(activity: FragmentActivity?)
    fun showSnackbarReminderSent(activity: FragmentActivity?)
    fun showSnackbarAccountCreated(activity: FragmentActivity?)
    fun showSnackbarUndoDeleteComment(activity: FragmentActivity?, actionOnButtonClicked: () -> (Unit))
    fun showSnackbarAccountCreatedWithAction(activity: FragmentActivity?, actionOnButtonClicked: () -> (Unit))
    fun showSnackbarUserBlocked(activity: FragmentActivity?, username: String)
    fun showSnackbarMessageReported(activity: FragmentActivity?)
}
