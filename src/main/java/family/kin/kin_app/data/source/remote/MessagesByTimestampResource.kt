/*
 * Converts SDK messages fetched by timestamp into MessageMobileModel items, keeping their order,
 * and returns them through toResourceSuccess.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.BaseMessage
import family.kin.kin_app.chatsdk.datamodel.toMessageMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal fun mapMessagesByTimestampToResource(list: List<BaseMessage>, dataSource: ChatSDKRemoteDataSourceImpl): Resource<List<MessageMobileModel>> {
    return list.map {
        // Uses the data source's gson and nonFatalLogger, the same pair used for the by-id
        // results.
        it.toMessageMobileModel(dataSource.gson, dataSource.nonFatalLogger)
    }.toResourceSuccess()
}
