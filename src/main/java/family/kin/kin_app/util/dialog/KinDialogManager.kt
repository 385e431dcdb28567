/*
 * Builds and shows the app's confirmation, warning and information dialogs on a given
 * FragmentActivity from one process-wide object. The two delete confirmations inflate a
 * MaterialDialog with the delete_post_dialog layout and wire its Yes and No buttons directly. The
 * other dialogs fill an InitDTO with strings and hand it to a DialogFragment factory. Every show
 * method silently returns when the activity is null. init must run before any method that reads
 * stringManager, or the lateinit access throws UninitializedPropertyAccessException.
 */
package family.kin.kin_app.util.dialog

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

import family.kin.kin_app.R
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.chat.warningdialog.WarningDialogFragment
import family.kin.kin_app.ui.common.dialog.AddingMediaDialogFragment
import family.kin.kin_app.ui.common.dialog.IconTitleSubtitleTextTwoButtonsDialogFragment
import family.kin.kin_app.ui.common.dialog.TitleMessageTwoButtonsDialogFragment
import family.kin.kin_app.ui.common.dialog.TitleSubtitleOneButtonDialogFragment
import family.kin.kin_app.ui.futurearea.dialog.ArchivedFutureMessagesDialogFragment
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.android.StringResourcesProvider

/**
 * Callback run when the user confirms a dialog; it takes nothing and returns nothing.
 */
typealias ActionOnYesClick = () -> Unit

object KinDialogManager : KinDialogManagerInterface {

    /**
     * Set only by init; lateinit, so reading it before init throws.
     */
    private lateinit var stringResourcesProvider: StringResourcesProvider
    /**
     * Resolves the titles and button texts for the discard and young-person dialogs, so those
     * dialogs need init to have run first.
     */
    private lateinit var stringManager: StringManager

    /**
     * Call once at startup; a second call replaces both providers for all later dialogs.
     */
    public fun init(stringResourcesProvider: StringResourcesProvider, stringManager: StringManager) {
        this.stringResourcesProvider = stringResourcesProvider
        this.stringManager = stringManager
    }

    /**
     * The activity supplies the title and message strings here, not stringManager. Each button
     * runs its callback first and then dismisses, so the dialog closes whichever button is tapped.
     */
    override fun showConfirmDeleteFutureMessageDialog(activity: FragmentActivity?, actionOnYes: ActionOnYesClick, actionOnNo: (() -> Unit)?) {
        if (activity == null) return

        MaterialDialog(activity).customView(R.layout.delete_post_dialog).run {
            val customView = getCustomView()

            customView.findViewById<TextView>(R.id.txtTitle).text = activity.getString(R.string.dialog_delete_future_message)
            customView.findViewById<TextView>(R.id.txtMessage).text = activity.getString(R.string.dialog_delete_future_message_are_you_sure)

            customView.findViewById<View>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                actionOnYes()
                dismiss()
            }
            customView.findViewById<View>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                // The No callback is optional; with null, tapping No only closes the dialog.
                actionOnNo?.invoke()
                dismiss()
            }

            show()
        }
    }

    /**
     * Uses the same layout and button wiring as the future-message variant; only the two strings
     * differ.
     */
    override fun showConfirmDeleteFuturePostDialog(activity: FragmentActivity?, actionOnYes: ActionOnYesClick, actionOnNo: (() -> Unit)?) {
        if (activity == null) return

        MaterialDialog(activity).customView(R.layout.delete_post_dialog).run {
            val customView = getCustomView()

            customView.findViewById<TextView>(R.id.txtTitle).text = activity.getString(R.string.dialog_delete_future_post)
            customView.findViewById<TextView>(R.id.txtMessage).text = activity.getString(R.string.dialog_delete_future_post_are_you_sure)

            customView.findViewById<View>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                actionOnYes()
                dismiss()
            }
            customView.findViewById<View>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                actionOnNo?.invoke()
                dismiss()
            }

            show()
        }
    }

    /**
     * Passes null for the No callback, so tapping No just dismisses the dialog.
     */
    override fun showConfirmDeleteFuturePostDialog(activity: FragmentActivity?, actionOnYes: ActionOnYesClick) {
        showConfirmDeleteFuturePostDialog(activity, actionOnYes, null)
    }

    override fun showArchivedFutureMessagesDialog(activity: FragmentActivity?) {
        if (activity == null) return

        // The fixed tag names this fragment in the activity's supportFragmentManager.
        ArchivedFutureMessagesDialogFragment.newInstance()
            .show(activity.supportFragmentManager, "ArchivedFutureMessagesDialogFragment")

    }

    override fun showDiscardPostChangesDialog(activity: FragmentActivity?, actionOnPositiveButtonClicked: () -> Unit) {
        if (activity == null) return

        // All four texts come from stringManager, so this method needs init to have run first.
        val title = stringManager.format(R.string.hold_up)
        val text = stringManager.format(R.string.going_back_now_will_discard_your_media_dates_and_tags)
        val positiveButtonText = stringManager.format(R.string.discard)
        val negativeButtonText = stringManager.format(R.string.cancel)

        TitleMessageTwoButtonsDialogFragment.newInstanceAndShow(
            activity,
            TitleMessageTwoButtonsDialogFragment.InitDTO(title, text, positiveButtonText, negativeButtonText),
            actionOnPositiveButtonClicked
        )

    }

    /**
     * The caller supplies the title and body, and only the button label is localized here. Only
     * one button is shown, and it runs actionOnButtonClicked.
     */
    override fun showVersionOutdatedDialog(
        activity: FragmentActivity?,
        title: String,
        text: String,
        actionOnButtonClicked: () -> Unit
    ) {
        if (activity == null) return

        val buttonText = activity.getString(R.string.update)

        TitleSubtitleOneButtonDialogFragment.newInstanceAndShow(
            activity,
            TitleSubtitleOneButtonDialogFragment.InitDTO(title, text, buttonText, false),
            actionOnButtonClicked
        )
    }

    /**
     * Needs no activity and returns the fragment unshown, so the caller decides when and where to
     * show it.
     */
    override fun createAddingMediaDialog(onCancelButtonClicked: (() -> Unit)?): AddingMediaDialogFragment {
        return AddingMediaDialogFragment.newInstance(onCancelButtonClicked)
    }

    override fun showYoungPersonSendInvite13YearsAgeWarningDialog(
        activity: FragmentActivity?,
        actionOnPositiveButtonClicked: () -> Unit
    ) {
        if (activity == null) return

        // Texts resolve through stringManager. Only a positive action is wired; the negative
        // button gets no caller callback.
        val dto = WarningDialogFragment.InitDTO(
            title = stringManager.format(R.string.young_profile_warning_dialog_title_are_they_a_minimum_of_13_years_old_text),
            message = stringManager.format(R.string.young_profile_warning_dialog_users_of_kin_need_to_be_a_minimum_text),
            negativeButtonText = stringManager.format(R.string.young_profile_warning_dialog_negative_button_text),
            positiveButtonText = stringManager.format(R.string.young_profile_warning_dialog_positive_button_text)
        )

        WarningDialogFragment
            .newInstance(dto, null, actionOnPositiveButtonClicked)
            .show(activity.supportFragmentManager, "WarningDialogFragment")
    }

    override fun showYoungPersonCheckDetailsDialog(
        activity: FragmentActivity?,
        emailOrPhone: String,
        actionOnPositiveButtonClicked: () -> Unit
    ) {
        if (activity == null) return

        // The raw emailOrPhone is shown as the body text so the user can check the invite target.
        // Send confirms and runs the callback; Edit is the negative choice.
        val dto = IconTitleSubtitleTextTwoButtonsDialogFragment.InitDTO(
            title = stringManager.format(R.string.young_profile_check_the_details_text),
            subtitle = stringManager.format(R.string.young_profile_you_re_sending_the_invite_to_text),
            text = emailOrPhone,
            positiveButtonText = stringManager.format(R.string.send),
            negativeButtonText = stringManager.format(R.string.edit)

        )

        IconTitleSubtitleTextTwoButtonsDialogFragment
            .newInstanceAndShow(activity, dto, actionOnPositiveButtonClicked)

    }

}
