/*
 * Builds an AppsFlyerServiceImpl from the scope's Android context and returns it typed as
 * AppsFlyerService, so callers depend only on the interface.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.appsflyer.AppsFlyerService
import family.kin.kin_app.util.appsflyer.AppsFlyerServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppsFlyerServiceDefinition : (Scope, DefinitionParameters) -> AppsFlyerService {
    /**
     * The definition parameters are unused; androidContext() resolves the Context registered when
     * Koin was started.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppsFlyerService =
        AppsFlyerServiceImpl(scope.androidContext())
}
