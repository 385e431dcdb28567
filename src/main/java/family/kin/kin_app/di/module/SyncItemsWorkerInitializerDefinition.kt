/*
 * Koin definition that builds a SyncItemsWorkerInitializerImpl on each invoke. Its single
 * constructor dependency is resolved from the scope by the parameter's type, and the definition
 * parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.worker.SyncItemsWorkerInitializer
import family.kin.kin_app.worker.SyncItemsWorkerInitializerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncItemsWorkerInitializerDefinition : (Scope, DefinitionParameters) -> SyncItemsWorkerInitializer {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncItemsWorkerInitializer =
        SyncItemsWorkerInitializerImpl(scope.get())
}
