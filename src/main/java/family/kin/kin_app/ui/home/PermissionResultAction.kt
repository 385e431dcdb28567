/*
 * Handles a permission request result for the home activity. For request code 90, it runs the
 * activity's pending granted action if grantResults shows a grant, or otherwise shows the
 * storage-permission toast. Any other request code is ignored.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.R
import family.kin.kin_app.extensions.isPermissionGranted
import family.kin.kin_app.extensions.showToast

internal class PermissionResultAction(
    private val requestCode: Int,
    private val activity: HomeActivity,
    private val grantResults: IntArray
) : () -> Unit {
    override fun invoke() {
        when (requestCode) {
            // storage permission request for the share functionality
            90 -> {
                val insufficientPermsErrorText = activity.getString(R.string.permissions_storage_not_granted_cannot_proceed_share_functionality)
                onPermissionResult(grantResults, activity, insufficientPermsErrorText)
            }

        }
    }

    private fun onPermissionResult(grantResults: IntArray, activity: HomeActivity, insufficientPermsErrorText: String) {
        if (grantResults.isPermissionGranted()) {
            // The safe call skips this step when the activity has no action set, so a grant with
            // nothing pending does nothing.
            activity.onPermissionsGrantedAction?.invoke()
        } else {
            activity.showToast(insufficientPermsErrorText)
        }
    }
}
