/*
 * Declares the remote contract for scheduled messages: a paged fetch for one family, optionally
 * narrowed to given members, and marking a future message as read, both wrapped in Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.requestmodel.SetMessageAsReadServerRequestModel
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesMobileModel
import family.kin.kin_app.states.Resource

interface ScheduledMessagesRemoteDataSource {
    suspend fun get(token: String, familyID: String, limit: Int, offset: Int, membersUuids: List<String>?): Resource<ScheduledMessagesMobileModel>
    suspend fun setFutureMessageToRead(token: String, familyUuid: String, requestModel: SetMessageAsReadServerRequestModel): Resource<Any>
}
