/*
 * Koin factory function that returns a new CurrentTimeUTCMillisProviderImpl wherever a
 * CurrentTimeUTCMillisProvider is requested. The implementation has a no-argument constructor, so
 * neither the scope nor the parameters are used.
 */
package family.kin.kin_app.di.module

import family.kin.kinutils.util.datetime.CurrentTimeUTCMillisProvider
import family.kin.kinutils.util.datetime.CurrentTimeUTCMillisProviderImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CurrentTimeUTCMillisProviderDefinition : Function2<Scope, DefinitionParameters, CurrentTimeUTCMillisProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrentTimeUTCMillisProvider =
    CurrentTimeUTCMillisProviderImpl()
}
