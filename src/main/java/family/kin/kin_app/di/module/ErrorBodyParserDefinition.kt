/*
 * Koin definition that builds the error body parser by resolving each of its three constructor
 * arguments from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.error.ErrorBodyParser
import family.kin.kin_app.util.error.ErrorBodyParserImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ErrorBodyParserDefinition : (Scope, DefinitionParameters) -> ErrorBodyParser {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErrorBodyParser {
        // Context, NonFatalLogger, Gson
        return ErrorBodyParserImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
