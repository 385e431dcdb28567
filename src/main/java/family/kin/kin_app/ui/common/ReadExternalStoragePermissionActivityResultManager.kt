/*
 * Wraps an Android request for the read-external-storage permissions and routes its outcome to the
 * two callbacks given at construction. The launcher is registered in the constructor, so an
 * instance must be built while the activity may still register for results, before it is started.
 * onCheckPermissions builds a read-external-storage launcher model and hands PermissionsChecker
 * three actions: the granted callback, launching the request, and the not-granted callback.
 */
package family.kin.kin_app.ui.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.domain.permission.RequestMultiplePermissionsLauncherModel
import family.kin.kin_app.util.permissions.PermissionsChecker

class ReadExternalStoragePermissionActivityResultManager(
    activity: FragmentActivity,
    private val permissionsChecker: PermissionsChecker,
    private val onReadExternalPermissionGranted: () -> Unit,
    private val onReadExternalPermissionNotGranted: () -> Unit
) {
    /**
     * An instance of [ActivityResultLauncher] to invoke the permissions callback (for the result of the permission)
     */
    // callback function for the result of requesting permissions
    private val requestReadExternalStoragePermissions =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val permissionRequestFailed = permissions.entries.find {
                // The request counts as failed if any single permission was denied; an empty
                // result map finds nothing and so reaches the granted callback.
                !it.value
            }

            if (permissionRequestFailed != null) {
                onReadExternalPermissionNotGranted()
                // Returning here keeps a denied request from also firing the granted callback.
                return@registerForActivityResult
            }
            onReadExternalPermissionGranted()
        }

    private fun checkReadExternalStoragePermission(activity: FragmentActivity?, requestPermissionsLauncherModel: RequestMultiplePermissionsLauncherModel) {
        // With a null activity nothing is checked and neither callback runs.
        activity?.let {
            permissionsChecker.checkPermissions(
                it,
                requestPermissionsLauncherModel.permissions,
                onReadExternalPermissionGranted,
                { requestPermissionsLauncherModel.launchLauncher() },
                onReadExternalPermissionNotGranted
            )
        }
    }

    fun onCheckPermissions(activity: FragmentActivity?) {
        checkReadExternalStoragePermission(
            activity,
            RequestMultiplePermissionsLauncherModel.forReadExternalStorage(
                requestReadExternalStoragePermissions
            )
        )
    }
}
