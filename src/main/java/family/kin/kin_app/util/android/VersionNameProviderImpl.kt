/*
 * Returns a version name fixed in the source rather than read from package info.
 */
package family.kin.kin_app.util.android

class VersionNameProviderImpl : VersionNameProvider {
    override fun getVersionName(): String {
        return "1.13.2"
    }
}
