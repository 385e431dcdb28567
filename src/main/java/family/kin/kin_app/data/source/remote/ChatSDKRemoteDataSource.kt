/*
 * Declares the contract for a remote chat data source: suspend calls that connect and disconnect a
 * user, read channels and messages, send and delete messages, mark a channel read, and register a
 * push token. One-shot operations return a Resource that wraps the result. Channel lists and
 * connection or channel handler events come back as a Flow of Resource, which callers collect over
 * time. Handlers are created with a string id, and separate calls remove them all at once or one
 * connection handler by id.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.chatsdk.querymodel.ConnectUserQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatAddChannelHandlerQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessageQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessagesQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetChannelsQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByIdQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByTimestampQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatSendMessageQueryModel
import family.kin.kin_app.domain.chat.MobileChannelHandlerEvent
import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.domain.chat.PushTokenRegistrationMobileStatus
import family.kin.kin_app.domain.chat.SendBirdConnectionStateMobileModel
import family.kin.kin_app.models.chat.FileMessageParamsMobileQueryModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.Flow

interface ChatSDKRemoteDataSource {

    /**
     * The payload is typed as Any, so callers get no typed data from connecting.
     */
    suspend fun connectUser(connectUserQueryModel: ConnectUserQueryModel): Resource<Any>

    suspend fun disconnectUser(): Resource<Unit>

    /**
     * Returns a Flow rather than a single Resource, so the channel list may be emitted more than
     * once.
     */
    suspend fun getAllChannels(
        queryModel: MobileChatGetChannelsQueryModel?,
    ): Flow<Resource<List<GroupChannelMobileModel>>>

    suspend fun getConnectionState(): Resource<SendBirdConnectionStateMobileModel>

    suspend fun getNewConnectionHandler(
        handlerId: String,
    ): Flow<Resource<MobileConnectionHandlerEvent>>

    suspend fun getNewChannelHandler(
        handlerId: String,
        queryModel: MobileChatAddChannelHandlerQueryModel,
    ): Flow<Resource<MobileChannelHandlerEvent>>

    suspend fun unsubscribeFromAllChannelHandlers(): Resource<Unit>

    suspend fun unsubscribeFromAllConnectionHandlers(): Resource<Unit>

    suspend fun unsubscribeFromConnectionHandler(uniqueHandlerId: String): Resource<Unit>

    suspend fun registerFCMToken(
        token: String,
        isForceRegistry: Boolean,
    ): Resource<PushTokenRegistrationMobileStatus>

    /**
     * Unlike most methods here, it returns a bare Boolean rather than a Resource.
     */
    suspend fun isFcmTokenRegisteredInSendbird(): Boolean

    suspend fun unregisterFCMToken(): Resource<Unit>

    suspend fun getMessagesByTimestamp(
        queryModel: MobileChatGetMessagesByTimestampQueryModel,
    ): Resource<List<MessageMobileModel>>

    suspend fun getMessagesById(
        queryModel: MobileChatGetMessagesByIdQueryModel,
    ): Resource<List<MessageMobileModel>>

    suspend fun markChannelAsRead(channelUrl: String): Resource<Unit>

    suspend fun sendMessage(
        queryModel: MobileChatSendMessageQueryModel,
    ): Resource<MessageMobileModel>

    suspend fun sendMessageWithMedia(
        channelUrl: String,
        fileMessageParamsMobileQueryModel: FileMessageParamsMobileQueryModel,
    ): Resource<MessageMobileModel>

    suspend fun deleteMessage(
        queryModel: MobileChatDeleteMessageQueryModel,
    ): Resource<Unit>

    /**
     * Returns a DeletionResult inside the Resource, so one call can report that only some of the
     * messages were removed.
     */
    suspend fun deleteMessages(
        queryModel: MobileChatDeleteMessagesQueryModel,
    ): Resource<DeletionResult>

    suspend fun getChannel(channelUrl: String): Resource<GroupChannelMobileModel>

    /**
     * Sealed, so a when over it needs only these two branches. Success has no payload, and
     * PartiallyDeleted carries the Long ids of the messages that failed.
     */
    sealed class DeletionResult {
        object Success : DeletionResult()
        class PartiallyDeleted(val failureMessageIds: List<Long>) : DeletionResult()
    }

}
