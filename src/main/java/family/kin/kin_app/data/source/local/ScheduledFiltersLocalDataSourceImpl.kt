/*
 * Supplies the database and the filter mapper that GeneralLocalDataSource needs; the class has no
 * body, so any other member must come from the interface.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.model.ScheduledMessagesFilterDbModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.common.LocalDataSourceMapper
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesFilterMobileModel

class ScheduledFiltersLocalDataSourceImpl(
    override val realmDatabase: RealmDatabase,
    override val mapper: LocalDataSourceMapper<ScheduledMessagesFilterDbModel, ScheduledMessagesFilterMobileModel>
) : ScheduledFiltersLocalDataSource
