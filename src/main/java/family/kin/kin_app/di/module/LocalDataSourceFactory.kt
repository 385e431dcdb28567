/*
 * Koin definition function that builds the general LocalDataSource on the RealmDatabase resolved
 * from the calling scope, ignoring the definition parameters; a RealmDatabase definition must
 * exist in that scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.LocalDataSource
import family.kin.kin_app.data.source.local.LocalDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalDataSourceFactory : (Scope, DefinitionParameters) -> LocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalDataSource {
        return LocalDataSourceImpl(scope.get<RealmDatabase>())
    }
}
