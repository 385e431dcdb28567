/*
 * Contract returning an integer version code.
 */
package family.kin.kin_app.util.android

interface VersionCodeProvider {
    fun getVersionCode(): Int
}
