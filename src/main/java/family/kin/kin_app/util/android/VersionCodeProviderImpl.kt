/*
 * Returns a version code fixed in the source rather than read at runtime.
 */
package family.kin.kin_app.util.android

class VersionCodeProviderImpl : VersionCodeProvider {
    override fun getVersionCode(): Int {
        return 3464
    }
}
