/*
 * Koin definition that builds the grid layout calculator from two resource providers resolved from
 * the scope by type; the definition parameters are not used.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.layout.GridLayoutCalculator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GridLayoutCalculatorDefinition : (Scope, DefinitionParameters) -> GridLayoutCalculator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GridLayoutCalculator {
        return GridLayoutCalculator(
            systemResourcesProvider = scope.get(),
            systemDimenResourceProvider = scope.get()
        )
    }
}
