/*
 * The contract the app's dialog manager fulfils: each call shows one kind of dialog on a nullable
 * activity or, for adding media, returns a fragment to show later. Callers that want a No callback
 * on the future-message dialog can omit it because of the default value. The future-post dialog
 * offers a separate overload for that instead.
 */
package family.kin.kin_app.util.dialog

import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.ui.common.dialog.AddingMediaDialogFragment

interface KinDialogManagerInterface {
    /**
     * The default null also covers calls made on KinDialogManager, because overrides inherit it.
     */
    fun showConfirmDeleteFutureMessageDialog(activity: FragmentActivity?, actionOnYes: ActionOnYesClick, actionOnNo: (() -> Unit)? = null)
    fun showConfirmDeleteFuturePostDialog(activity: FragmentActivity?, actionOnYes: ActionOnYesClick, actionOnNo: (() -> Unit)?)
    fun showConfirmDeleteFuturePostDialog(activity: FragmentActivity?, actionOnYes: ActionOnYesClick)
    fun showArchivedFutureMessagesDialog(activity: FragmentActivity?)
    fun showDiscardPostChangesDialog(activity: FragmentActivity?, actionOnPositiveButtonClicked: () -> Unit)
    fun showVersionOutdatedDialog(activity: FragmentActivity?, title: String, text: String, actionOnButtonClicked: () -> Unit)
    /**
     * Returns the fragment rather than showing it, so no activity is taken.
     */
    fun createAddingMediaDialog(onCancelButtonClicked: (() -> Unit)?): AddingMediaDialogFragment
    fun showYoungPersonSendInvite13YearsAgeWarningDialog(activity: FragmentActivity?, actionOnPositiveButtonClicked: () -> Unit)
    fun showYoungPersonCheckDetailsDialog(activity: FragmentActivity?, emailOrPhone: String, actionOnPositiveButtonClicked: () -> Unit)
}
