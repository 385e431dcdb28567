/*
 * Answers feature queries by passing the name straight to the PackageManager given at
 * construction.
 */
package family.kin.kin_app.util.systemfeature

import android.content.pm.PackageManager

class SystemFeaturePresenceCheckerImpl(private val packageManager: PackageManager) :
    SystemFeaturePresenceChecker {
    override fun hasSystemFeature(feature: String): Boolean {
        return packageManager.hasSystemFeature(feature)
    }
}
