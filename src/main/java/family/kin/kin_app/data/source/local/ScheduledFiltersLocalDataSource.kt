/*
 * Declares the local data source for scheduled message filters, stored as
 * ScheduledMessagesFilterDbModel and returned as ScheduledMessagesFilterMobileModel, with
 * behaviour from GeneralLocalDataSource.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.source.local.common.GeneralLocalDataSource
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesFilterMobileModel
import family.kin.kin_app.data.database.model.ScheduledMessagesFilterDbModel

interface ScheduledFiltersLocalDataSource : GeneralLocalDataSource<ScheduledMessagesFilterDbModel, ScheduledMessagesFilterMobileModel>
