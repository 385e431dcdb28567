/*
 * Contract returning a version name string.
 */
package family.kin.kin_app.util.android

interface VersionNameProvider {
    fun getVersionName(): String
}
