package family.kin.kin_app.util.permissions

import android.content.Context
import android.content.pm.PackageManager

class PermissionsNameProviderImpl : PermissionsNameProvider {
    /**
     * The system's label for the permission, e.g. "take pictures and videos" for CAMERA.
     */
    override fun getPermissionNameOrNull(context: Context, permission: String): String? {
        return try {
            val packageManager = context.packageManager
            packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
