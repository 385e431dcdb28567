/*
 * Builds the version label shown on the landing screen. It reads the version name and code from
 * their providers and puts them into the app_version string resource.
 */
package family.kin.kin_app.usecase.landing

import family.kin.kin_app.R
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.android.VersionCodeProvider
import family.kin.kin_app.util.android.VersionNameProvider

class GetLandingVersioningTextUsecase(
    private val versionNameProvider: VersionNameProvider,
    private val versionCodeProvider: VersionCodeProvider,
    val stringResourcesProvider: StringResourcesProvider
) {
    operator fun invoke(): String {
        val versionName = versionNameProvider.getVersionName()
        val versionCode = versionCodeProvider.getVersionCode()
        
        // The resource string acts as the format pattern. Its placeholders receive the version
        // name first and the version code second.
        return String.format(
            stringResourcesProvider.provideString(R.string.app_version),
            versionName,
            versionCode
        )
    }
}
