/*
 * Checks runtime permissions and routes the outcome to callbacks. A null activity ends the call
 * silently. An empty list counts as granted. A camera request on a device without any camera shows
 * a toast and invokes no callback. Otherwise each permission is checked in list order, and only
 * the first missing one is acted on. The code either shows a rationale dialog for it or passes its
 * name to onPermissionsNotGranted. This class only checks permissions; it never requests them.
 */
package family.kin.kin_app.util.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.util.dialog.RationaleDialogFactory
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceChecker

class PermissionsCheckerImpl(
    private val rationaleDialogFactory: RationaleDialogFactory,
    private val systemFeaturePresenceChecker: SystemFeaturePresenceChecker
) : PermissionsChecker {

    override fun checkPermissions(
        activity: FragmentActivity?,
        permissions: List<String>,
        onPermissionsGranted: () -> Unit,
        onPermissionsNotGranted: (String) -> Unit,
        onRationaleDialogNegativeButtonClicked: () -> Unit
    ) {
        // With no activity, no callback runs at all.
        val context = activity ?: return
        if (permissions.isEmpty()) {
            onPermissionsGranted()
            return
        }

        // The camera check runs before any permission lookup, so a camera-less device never
        // reaches the callbacks.
        if (Manifest.permission.CAMERA in permissions &&
            !systemFeaturePresenceChecker.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        ) {
            context.showToastBackgroundThread(
                context.getString(R.string.device_not_supported)
            )
            return
        }

        // Take [CAMERA, RECORD_AUDIO] with the camera granted and audio denied: the result is
        // RECORD_AUDIO.
        val firstNotGrantedPermission = checkPermissions(context, permissions)
            .findFirstNotGrantedPermission()

        if (firstNotGrantedPermission == null) {
            onPermissionsGranted()
            return
        }

        // The rationale dialog gets onPermissionsNotGranted, so the not-granted path can continue
        // from the dialog.
        if (context.shouldShowRequestPermissionRationale(firstNotGrantedPermission)) {
            rationaleDialogFactory.createAndShow(
                context,
                firstNotGrantedPermission,
                onPermissionsNotGranted,
                onRationaleDialogNegativeButtonClicked
            )
        } else {
            onPermissionsNotGranted(firstNotGrantedPermission)
        }
    }

    private fun checkPermissions(
        activity: FragmentActivity,
        permissions: List<String>
    ): Map<String, Boolean> {
        // associateWith keeps insertion order, so the later search follows the caller's order, and
        // duplicate names collapse to one entry.
        return permissions.associateWith { permission ->
            activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Returns the key of the first entry whose value is false, or null when all are granted.
     */
    private fun Map<String, Boolean>.findFirstNotGrantedPermission(): String? {
        entries.forEach { permissionWasGranted ->
            if (!permissionWasGranted.value) {
                return permissionWasGranted.key
            }
        }
        return null
    }
}
