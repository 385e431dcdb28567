/*
 * Koin definition that hands back the NonFatalLoggerImpl object itself rather than constructing a
 * logger, so every resolution gets that same instance.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NonFatalLoggerDefinition : (Scope, DefinitionParameters) -> NonFatalLogger {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NonFatalLogger {
        return NonFatalLoggerImpl
    }
}
