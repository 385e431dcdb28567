/*
 * Koin definition function that builds the scheduled messages local data source on the
 * RealmDatabase and a second dependency resolved from the calling scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.ScheduledMessagesLocalDataSource
import family.kin.kin_app.data.source.local.ScheduledMessagesLocalDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ScheduledMessagesLocalDataSourceFactory :
    (Scope, DefinitionParameters) -> ScheduledMessagesLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScheduledMessagesLocalDataSource {
        return ScheduledMessagesLocalDataSourceImpl(
            scope.get<RealmDatabase>(),
            scope.get(named("ScheduleMessage"))
        )
    }
}
