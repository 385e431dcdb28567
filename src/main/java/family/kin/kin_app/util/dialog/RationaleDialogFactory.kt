/*
 * Contract for showing a permission rationale dialog; the positive callback gets the permission
 * back.
 */
package family.kin.kin_app.util.dialog

import androidx.fragment.app.FragmentActivity

interface RationaleDialogFactory {
    fun createAndShow(activity: FragmentActivity, permission: String, onPositiveButtonClicked: (permission: String) -> Unit, onNegativeButtonClicked: () -> Unit)
}
