/*
 * Koin definition that assembles the remote response handler from two dependencies resolved from
 * the scope; both of those types are also registered as singletons in the utils module.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandlerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteResponseHandlerDefinition : (Scope, DefinitionParameters) -> RemoteResponseHandler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteResponseHandler {
        // DispatchersProvider, ErrorBodyParser
        return RemoteResponseHandlerImpl(
            scope.get(),
            scope.get()
        )
    }
}
