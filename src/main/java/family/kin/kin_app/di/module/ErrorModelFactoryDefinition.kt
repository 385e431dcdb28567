/*
 * Provides an ErrorModelFactory built with no constructor arguments; the scope and definition
 * parameters are both left unused.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorModelFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ErrorModelFactoryDefinition : (Scope, DefinitionParameters) -> ErrorModelFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ErrorModelFactory()
}
