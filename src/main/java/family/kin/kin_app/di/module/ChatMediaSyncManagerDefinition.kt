/*
 * Koin definition for ChatMediaSyncManager. Each invoke builds a ChatMediaSyncManagerImpl from a
 * new LinkedListFactoryImpl plus three dependencies pulled from the scope. The definition
 * parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.sync.ChatMediaSyncManagerImpl
import family.kin.kin_app.util.LinkedListFactoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatMediaSyncManagerDefinition : (Scope, DefinitionParameters) -> ChatMediaSyncManager {

    /**
     * Each scope.get() resolves by the type of the constructor parameter in that position, and
     * throws if the scope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatMediaSyncManager =
        ChatMediaSyncManagerImpl(
            LinkedListFactoryImpl(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
