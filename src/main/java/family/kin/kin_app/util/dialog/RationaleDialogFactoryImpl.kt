/*
 * Builds and immediately shows a dialog asking the user to grant one permission, with the
 * permission's name filled into the message by PermissionsNameProvider. Each button runs its
 * caller-supplied callback and then dismisses the dialog itself.
 */
package family.kin.kin_app.util.dialog

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import family.kin.kin_app.R
import family.kin.kin_app.util.permissions.PermissionsNameProvider

class RationaleDialogFactoryImpl(
    private val permissionsNameProvider: PermissionsNameProvider
) : RationaleDialogFactory {

    override fun createAndShow(
        activity: FragmentActivity,
        permission: String,
        onPositiveButtonClicked: (permissionGranted: String) -> Unit,
        onNegativeButtonClicked: () -> Unit
    ) {
        MaterialDialog(activity).apply {
            title(R.string.permission_required)
            // A null name from getPermissionNameOrNull is passed straight to String.format, with
            // no fallback text.
            message(
                text = String.format(
                    activity.getString(R.string.permission_name_required),
                    permissionsNameProvider.getPermissionNameOrNull(
                        activity,
                        permission
                    )
                )
            )
            positiveButton {
                onPositiveButtonClicked(permission)
                dismiss()
            }
            negativeButton {
                onNegativeButtonClicked()
                dismiss()
            }

            cancelOnTouchOutside(false)
            // With auto-dismiss off, tapping a button does not close the dialog, which is why both
            // button handlers call dismiss() after their callback.
            noAutoDismiss()

            show()
        }
    }
}
