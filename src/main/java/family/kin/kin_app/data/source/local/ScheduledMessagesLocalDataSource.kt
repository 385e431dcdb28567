/*
 * Declares the scheduled-messages local data source, where the stored and returned types are both
 * ScheduleMessageDbModel.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.source.local.common.GeneralLocalDataSource
import family.kin.kin_app.responses.ScheduleMessageDbModel

interface ScheduledMessagesLocalDataSource : GeneralLocalDataSource<ScheduleMessageDbModel, ScheduleMessageDbModel>
