/*
 * Koin factory function that binds CurrentDateProvider to a freshly constructed
 * CurrentDateProviderImpl. It takes no dependencies from the scope and never reads the definition
 * parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.datetime.CurrentDateProvider
import family.kin.kin_app.util.datetime.CurrentDateProviderImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CurrentDateProviderDefinition : Function2<Scope, DefinitionParameters, CurrentDateProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrentDateProvider =
        CurrentDateProviderImpl()
}
