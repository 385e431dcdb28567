/*
 * Returns a name for a permission string using a Context, or null.
 */
package family.kin.kin_app.util.permissions

import android.content.Context

interface PermissionsNameProvider {
    fun getPermissionNameOrNull(context: Context, permission: String): String?
}
