/*
 * Wraps a Koin lookup of AnalyticsManager in a zero-argument function, so the caller decides when
 * resolution happens. Nothing is cached here, so each call repeats the lookup.
 */
package family.kin.kin_app.ui.home

import android.content.ComponentCallbacks
import family.kin.kin_app.analytics.AnalyticsManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/** Resolves [AnalyticsManager] from the default Koin scope of the given component. */
class HomeActivityInjectAnalyticsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<AnalyticsManager>(0), Function0<AnalyticsManager> {
    /**
     * Resolves against the component's default scope, and passes the qualifier and parameters
     * through unchanged, with null meaning none.
     */
    override fun invoke(): AnalyticsManager =
        callbacks.getDefaultScope().get(AnalyticsManager::class, qualifier, parameters)
}
