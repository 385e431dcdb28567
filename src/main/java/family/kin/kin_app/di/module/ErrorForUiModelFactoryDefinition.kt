/*
 * Exposes ErrorForUiModelFactoryImpl as the ErrorForUiModelFactory interface, filling its one
 * dependency from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.domain.ErrorForUiModelFactory
import family.kin.kin_app.domain.ErrorForUiModelFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ErrorForUiModelFactoryDefinition : (Scope, DefinitionParameters) -> ErrorForUiModelFactory {
    /**
     * The single scope.get() resolves the type of the constructor's parameter; that binding must
     * exist.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErrorForUiModelFactory = ErrorForUiModelFactoryImpl(scope.get())
}
