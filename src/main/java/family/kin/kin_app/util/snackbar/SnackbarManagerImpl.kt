/*
 * Implements the snackbar contract by resolving a localized message through StringManager and
 * showing it over the activity window's root view. Plain messages go through one helper that
 * builds a text snackbar with a close icon. The undo-comment and account-created-with-action
 * variants build a snackbar with a button and pass the caller's lambda to it. If the activity is
 * null, has no window, or its root view is not a ViewGroup, the method returns without showing
 * anything.
 */
package family.kin.kin_app.util.snackbar

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.R
import family.kin.kin_app.ui.customview.snackbar.textcloseicon.TextCloseIconSnackbar
import family.kin.kin_app.ui.customview.snackbar.textwithbuttoncloseicon.TextWithButtonCloseIconSnackbar
import family.kin.kin_app.util.StringManager

class SnackbarManagerImpl(private val stringManager: StringManager) : SnackbarManager {

    private fun showTextCloseIconSnackbarWithMessage(
        activity: FragmentActivity?,
        message: String
    ) {
        // The elvis return makes a missing activity or a non-ViewGroup root a silent no-op instead
        // of a crash.
        val root = activity?.window?.decorView?.rootView as? ViewGroup
            ?: return

        TextCloseIconSnackbar.make(root, message).show()
    }

    override fun showSnackbarInviteCancelled(activity: FragmentActivity?) {
        // The message is formatted before the helper checks the activity, so the string is
        // resolved even when nothing ends up shown.
        val message = stringManager.format(R.string.young_profile_invite_cancelled)
        showTextCloseIconSnackbarWithMessage(activity, message)
    }

    override fun showSnackbarReminderSent(activity: FragmentActivity?) {
        val message = stringManager.format(R.string.young_profile_reminder_sent)
        showTextCloseIconSnackbarWithMessage(activity, message)
    }

    override fun showSnackbarAccountCreated(activity: FragmentActivity?) {
        val message = stringManager.format(R.string.account_successfully_created_text)
        showTextCloseIconSnackbarWithMessage(activity, message)
    }

    override fun showSnackbarUndoDeleteComment(
        activity: FragmentActivity?,
        actionOnButtonClicked: () -> Unit
    ) {
        // Here the root is checked before any strings are formatted, so nothing is resolved when
        // there is nowhere to show the snackbar.
        val root = activity?.window?.decorView?.rootView as? ViewGroup
            ?: return

        val message = stringManager.format(R.string.comment_deleted_text)
        val buttonText = stringManager.format(R.string.undo_text)

        // The lambda is passed through unchanged, and when it runs depends on
        // TextWithButtonCloseIconSnackbar.
        TextWithButtonCloseIconSnackbar.make(
            root,
            message,
            buttonText,
            actionOnButtonClicked
        ).show()
    }

    override fun showSnackbarAccountCreatedWithAction(
        activity: FragmentActivity?,
        actionOnButtonClicked: () -> Unit
    ) {
        val root = activity?.window?.decorView?.rootView as? ViewGroup
            ?: return

        val message = stringManager.format(R.string.account_created_text)
        val buttonText = stringManager.format(R.string.view_text)

        TextWithButtonCloseIconSnackbar.make(
            root,
            message,
            buttonText,
            actionOnButtonClicked
        ).show()
    }

    override fun showSnackbarUserBlocked(activity: FragmentActivity?, username: String) {
        // username is supplied as the format argument for the resource string, so it is inserted
        // wherever that string places it.
        val message = stringManager.format(R.string.user_blocked_snackbar_text, username)
        showTextCloseIconSnackbarWithMessage(activity, message)
    }

    override fun showSnackbarMessageReported(activity: FragmentActivity?) {
        showTextCloseIconSnackbarWithMessage(
            activity,
            stringManager.format(R.string.report_sent_snackbar_text)
        )
    }
}
