/*
 * Declares the suspend calls the app makes to the chat server: getting a chat token, creating and
 * updating a group channel, marking future messages as read, and reporting a chat. Each call
 * returns a Resource, so callers check success and failure the same way whatever the payload is.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.domain.chat.ReportChatMobileRequestModel
import family.kin.kin_app.responses.FutureMessagesMarkAsReadServerRequestModel
import family.kin.kin_app.responses.Token
import family.kin.kin_app.responses.chat.GroupChannelServerResponseModel
import family.kin.kin_app.states.Resource

interface ChatRemoteDataSource {
    suspend fun getChatToken(bearerToken: String, familyUuid: String): Resource<Token>
    suspend fun createChannel(token: String, name: String?, familyID: String, memberIds: List<String>, imageUrl: String?): Resource<GroupChannelServerResponseModel>
    /**
     * The returned String is the updated channel's URL, taken from the server response by the
     * implementation.
     */
    suspend fun updateChannel(token: String, channelUrl: String, name: String, familyId: String, memberIds: List<String>?, imageUrl: String?): Resource<String>
    suspend fun markFutureMessagesAsRead(token: String, familyId: String, messages: FutureMessagesMarkAsReadServerRequestModel): Resource<String>
    suspend fun reportChat(token: String, reportChatMobileRequestModel: ReportChatMobileRequestModel): Resource<Any>
}
