/*
 * Koin definition producing the UUID generator implementation, constructed with no dependencies;
 * the scope and definition parameters passed by Koin go unused.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.UuidGeneratorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UuidGeneratorDefinition : (Scope, DefinitionParameters) -> UuidGenerator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UuidGenerator {
        return UuidGeneratorImpl()
    }
}
