/*
 * Koin definition for SyncManager. Each invoke builds a SyncManagerImpl from a fresh empty
 * LinkedList plus seven dependencies resolved from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.sync.SyncManagerImpl

import java.util.LinkedList

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncManagerDefinition : (Scope, DefinitionParameters) -> SyncManager {

    /**
     * Because the LinkedList is created per invoke, instances from separate calls never share it.
     * Each scope.get() resolves by its constructor parameter's type, in argument order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncManager =
        SyncManagerImpl(
            LinkedList(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
