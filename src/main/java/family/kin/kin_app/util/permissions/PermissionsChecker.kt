/*
 * Defines how callers check runtime permissions against an activity and report the result through
 * callbacks. The callbacks cover granted, not granted with the permission's name, and a rationale
 * dialog being dismissed.
 */
package family.kin.kin_app.util.permissions

import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.domain.permission.PermissionsRequestModel

interface PermissionsChecker {
    /**
     * Convenience overload that copies the request model's permissions into a list and delegates,
     * so implementers only need the list version.
     */
    fun checkPermissions(
        activity: FragmentActivity?,
        model: PermissionsRequestModel,
        onPermissionsGranted: () -> Unit,
        onPermissionsNotGranted: (String) -> Unit,
        onRationaleDialogNegativeButtonClicked: () -> Unit
    ) {
        checkPermissions(
            activity,
            model.permissions.toList(),
            onPermissionsGranted,
            onPermissionsNotGranted,
            onRationaleDialogNegativeButtonClicked
        )
    }

    fun checkPermissions(
        activity: FragmentActivity?,
        permissions: List<String>,
        onPermissionsGranted: () -> Unit,
        onPermissionsNotGranted: (String) -> Unit,
        onRationaleDialogNegativeButtonClicked: () -> Unit
    )
}
