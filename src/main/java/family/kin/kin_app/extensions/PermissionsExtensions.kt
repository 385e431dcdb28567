package family.kin.kin_app.extensions

import android.content.pm.PackageManager

/**
 * Verifies if permission was granted
 *
 * @receiver the grant results passed to onRequestPermissionsResult method
 * @return returns true if permission was granted
 */
internal fun IntArray.isPermissionGranted(): Boolean {
    // Only one permission per request is accepted; more results throw IllegalArgumentException.
    if (this.size > 1) {
        throw IllegalArgumentException("Multiple permissions request is not supported yet")
    }

    // An empty result array, as for a cancelled request, counts as not granted.
    if (this.count() == 0) {
        return false
    }

    return this[0] == PackageManager.PERMISSION_GRANTED
}
