/*
 * Turns each chat call into a server request and lets the delegated RemoteResponseHandler's doCall
 * run it: doCall gets a lambda that performs the API request and a mapper that shapes the response
 * into the Resource payload. getChatToken and markFutureMessagesAsRead go through api, while
 * createChannel, updateChannel and reportChat go through nullableAPI. Nothing is kept between
 * calls.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.requestmodel.chat.CreateChannelServerRequestModel
import family.kin.kin_app.data.api.requestmodel.chat.UpdateChannelServerRequestModel
import family.kin.kin_app.data.api.requestmodel.report.ReportChatServerRequestModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.chat.ReportChatMobileRequestModel
import family.kin.kin_app.responses.FutureMessagesMarkAsReadServerRequestModel
import family.kin.kin_app.responses.Token
import family.kin.kin_app.responses.chat.GroupChannelServerResponseModel
import family.kin.kin_app.states.Resource

class ChatRemoteDataSourceImpl(
    private val api: API,
    private val nullableAPI: API,
    remoteResponseHandler: RemoteResponseHandler
) : ChatRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {

    /**
     * familyUuid is not sent; only bearerToken reaches the API, and the identity mapper returns
     * the Token unchanged.
     */
    override suspend fun getChatToken(bearerToken: String, familyUuid: String): Resource<Token> {
        return doCall(
            { api.getChatToken(bearerToken) },
            { it }
        )
    }

    override suspend fun createChannel(
        token: String,
        name: String?,
        familyID: String,
        memberIds: List<String>,
        imageUrl: String?
    ): Resource<GroupChannelServerResponseModel> {
        // The arguments are positional: family ID and member IDs come first, then the nullable
        // name and image URL, which is not this method's parameter order.
        val params = CreateChannelServerRequestModel(familyID, memberIds, name, imageUrl)
        return doCall(
            { nullableAPI.createChannel(token, params) },
            { it }
        )
    }

    override suspend fun updateChannel(
        token: String,
        channelUrl: String,
        name: String,
        familyId: String,
        memberIds: List<String>?,
        imageUrl: String?
    ): Resource<String> {
        // A null memberIds is sent as an empty list, and familyId is left out of the request, so
        // updateChannel(t, url, "Trip", f, null, null) sends ([], "Trip", null).
        val params = UpdateChannelServerRequestModel(memberIds ?: emptyList(), name, imageUrl)
        return doCall(
            { nullableAPI.updateChannel(token, channelUrl, params) },
            { it.channelUrl }
        )
    }

    override suspend fun markFutureMessagesAsRead(
        token: String,
        familyId: String,
        messages: FutureMessagesMarkAsReadServerRequestModel
    ): Resource<String> {
        // Unlike the channel calls, familyId goes to the API here along with the messages model,
        // and the response comes back unchanged.
        return doCall(
            { api.markFutureMessagesAsRead(token, familyId, messages) },
            { it }
        )
    }

    override suspend fun reportChat(
        token: String,
        reportChatMobileRequestModel: ReportChatMobileRequestModel
    ): Resource<Any> {
        // Only these four fields of the mobile model are copied into the server model, in this
        // order.
        val params = ReportChatServerRequestModel(
            reportChatMobileRequestModel.userId,
            reportChatMobileRequestModel.channelUrl,
            reportChatMobileRequestModel.messageId,
            reportChatMobileRequestModel.groupId
        )
        // The report response body is not needed, only success or failure.
        return doCall(
            { nullableAPI.reportChat(token, params) },
            { }
        )
    }
}
