/*
 * Gives GeneralLocalDataSource its database and a mapper from ScheduleMessageDbModel to the same
 * type, so reads return the stored model type.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.common.LocalDataSourceMapper
import family.kin.kin_app.responses.ScheduleMessageDbModel

class ScheduledMessagesLocalDataSourceImpl(
    override val realmDatabase: RealmDatabase,
    override val mapper: LocalDataSourceMapper<ScheduleMessageDbModel, ScheduleMessageDbModel>
) : ScheduledMessagesLocalDataSource
