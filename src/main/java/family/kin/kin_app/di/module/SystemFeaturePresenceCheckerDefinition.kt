/*
 * Koin definition that gives the system feature presence checker only the PackageManager taken
 * from the Android context Koin holds, so the checker itself never receives a context.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceChecker
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceCheckerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SystemFeaturePresenceCheckerDefinition : (Scope, DefinitionParameters) -> SystemFeaturePresenceChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SystemFeaturePresenceChecker {
        return SystemFeaturePresenceCheckerImpl(
            packageManager = scope.androidContext().packageManager
        )
    }
}
