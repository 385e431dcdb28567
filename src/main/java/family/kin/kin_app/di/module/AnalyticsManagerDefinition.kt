package family.kin.kin_app.di.module

import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.analytics.DefaultAnalyticsManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Delegates to DefaultAnalyticsManager.instance rather than constructing, so this definition
 * never controls how that instance is created.
 */
object AnalyticsManagerDefinition : Function2<Scope, DefinitionParameters, AnalyticsManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        DefaultAnalyticsManager.instance
}
