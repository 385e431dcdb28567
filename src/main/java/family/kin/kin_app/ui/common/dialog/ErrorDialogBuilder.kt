/*
 * Declares the error dialogs that screens can request: logged out, verify email, and a simple
 * title-and-text dialog with an optional dismiss action.
 */
package family.kin.kin_app.ui.common.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.ui.error.TitleTextErrorUiModel

interface ErrorDialogBuilder {

    fun showLoggedOutDialog(activity: FragmentActivity?)

    fun showVerifyEmailDialog(activity: FragmentActivity?)

    fun showSimpleDialog(
        context: Context?,
        errorDomainModel: TitleTextErrorUiModel,
    ) {
        // Without a dismiss action, this overload delegates with null.
        showSimpleDialog(context, errorDomainModel, null)
    }

    fun showSimpleDialog(
        context: Context?,
        errorDomainModel: TitleTextErrorUiModel,
        onDismissAction: (() -> Unit)?,
    )
}
