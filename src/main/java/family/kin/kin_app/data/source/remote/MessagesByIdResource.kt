/*
 * Maps each SDK message, in list order, to a MessageMobileModel and wraps the list through
 * toResourceSuccess; an empty input yields an empty list.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.BaseMessage
import family.kin.kin_app.chatsdk.datamodel.toMessageMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal fun mapMessagesByIdToResource(list: List<BaseMessage>, dataSource: ChatSDKRemoteDataSourceImpl): Resource<List<MessageMobileModel>> {
    return list.map {
        // Reads gson and nonFatalLogger from the data source for each element.
        it.toMessageMobileModel(dataSource.gson, dataSource.nonFatalLogger)
    }.toResourceSuccess()
}
