/*
 * Shows error and account-state dialogs for the UI. A plain error is built directly with
 * MaterialDialog over the message_dialog layout, filling its title and message views from the
 * TitleTextErrorUiModel. The verify-email and logged-out prompts are handed to their own dialog
 * fragments, each given a DTO whose texts are resolved through the injected
 * StringResourcesProvider. No state is kept between calls, so each method builds and shows a fresh
 * dialog.
 */
package family.kin.kin_app.ui.common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

import family.kin.kin_app.R
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.dialog.verifyemail.VerifyEmailDialogFragment
import family.kin.kin_app.ui.error.TitleTextErrorUiModel
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.android.StringResourcesProvider

class ErrorDialogBuilderImpl(private val stringResourcesProvider: StringResourcesProvider) :
    ErrorDialogBuilder {

    override fun showSimpleDialog(
        context: Context?,
        errorDomainModel: TitleTextErrorUiModel,
        onDismissAction: (() -> Unit)?
    ) {
        // With no context, only a warning is logged, and onDismissAction is never invoked, so a
        // caller waiting on it gets no signal.
        if (context == null) {
            logWarn("ErrorDialogBuilderImpl // Error dialog not shown because context is null")
            return
        }
        // Taps outside are ignored and buttons do not close the dialog by themselves, so the done
        // button handler below must dismiss explicitly.
        val dialog = MaterialDialog(context).customView(R.layout.message_dialog)
            .cancelOnTouchOutside(false)
            .noAutoDismiss()
        val customView = dialog.getCustomView()

        customView.findViewById<TextView>(R.id.txtTitle).text = errorDomainModel.title
        customView.findViewById<TextView>(R.id.txtMessage).text =
            errorDomainModel.message

        // The dismiss action runs before the dialog closes; when it is null, the button still
        // closes the dialog.
        customView.findViewById<View>(R.id.btnDone).setOnClickListenerHandlingMultipleClicks {
            onDismissAction?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * The activity is passed through as is, and what happens when it is null is left to the
     * fragment; all texts are resolved before the fragment is created.
     */
    override fun showVerifyEmailDialog(activity: FragmentActivity?) {
        val dto = VerifyEmailDialogFragment.InitDTO(
            title = stringResourcesProvider.provideString(R.string.verify_email_dialog_title_text),
            subtitle = stringResourcesProvider.provideString(R.string.verify_email_dialog_text_text),
            firstButtonText = stringResourcesProvider.provideString(R.string.btn_ok),
            secondButtonText = stringResourcesProvider.provideString(R.string.btn_send_reminder_text),
            isCancellable = false
        )
        VerifyEmailDialogFragment.newInstanceAndShow(activity, dto)
    }

    /**
     * The button texts match the verify-email prompt; only the title and subtitle strings differ.
     */
    override fun showLoggedOutDialog(activity: FragmentActivity?) {
        val dto = LoggedOutEmailVerificationDialogFragment.InitDTO(
            title = stringResourcesProvider.provideString(R.string.logged_out_dialog_title_text),
            subtitle = stringResourcesProvider.provideString(R.string.logged_out_dialog_text_text),
            firstButtonText = stringResourcesProvider.provideString(R.string.btn_ok),
            secondButtonText = stringResourcesProvider.provideString(R.string.btn_send_reminder_text),
            isCancellable = false
        )
        LoggedOutEmailVerificationDialogFragment.newInstanceAndShow(activity, dto)
    }
}
