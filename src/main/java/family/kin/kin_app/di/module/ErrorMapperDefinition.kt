/*
 * Wires ErrorMapperImpl behind the ErrorMapper interface, resolving both of its constructor
 * dependencies from the Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ErrorMapperDefinition : (Scope, DefinitionParameters) -> ErrorMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErrorMapper {
        // Each scope.get() infers its requested type from the constructor parameter in that
        // position.
        return ErrorMapperImpl(
            scope.get(),
            scope.get()
        )
    }
}
