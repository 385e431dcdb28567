/*
 * Coordinates chat work between the chat SDK source, the app's chat server API and the local
 * channel and message stores. Most remote reads and deletes first run connectUserWithRetry, then
 * call the SDK, and then write the returned channels or messages into the local stores before
 * handing them back. Server calls that need a family id fail with FAMILY_NULL when there is no
 * current family. Channel list flows are post-processed so that channels lacking a last message
 * are filled in concurrently and saved locally on every emission. Offline getters and the delete
 * and save helpers at the end touch only the local stores.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatAddChannelHandlerQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessageQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessagesQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetChannelsQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByIdQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByTimestampQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatSendMessageQueryModel
import family.kin.kin_app.data.source.ChatKeysSource
import family.kin.kin_app.data.source.local.ChatChannelsLocalDataSource
import family.kin.kin_app.data.source.local.ChatMessagesLocalDataSource
import family.kin.kin_app.data.source.remote.ChatRemoteDataSource
import family.kin.kin_app.data.source.remote.ChatSDKRemoteDataSource
import family.kin.kin_app.domain.chat.MobileChannelHandlerEvent
import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.domain.chat.PushTokenRegistrationMobileStatus
import family.kin.kin_app.domain.chat.ReportChatMobileRequestModel
import family.kin.kin_app.domain.chat.SendBirdConnectionStateMobileModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.models.chat.FileMessageParamsMobileQueryModel
import family.kin.kin_app.responses.FutureMessagesMarkAsReadServerRequestModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.GroupChannelServerResponseModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.googlesignin.FCMTokenSource
import family.kin.kin_app.util.reactive.flatMap
import family.kin.kin_app.util.reactive.mapFlow
import family.kin.kinutils.util.datetime.CurrentTimeUTCMillisProvider

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Several sources are internal rather than private. The repository itself is handed to
 * ConnectToSendBirdStep, ConnectUserWithRetryStep, GetNewChannelHandlerFlow and
 * resolveLastMessageAsync, so those helpers work on this instance's sources.
 */
class ChatRepository (
    internal val chatSDKRemoteDataSource: ChatSDKRemoteDataSource,
    internal val chatRemoteDataSource: ChatRemoteDataSource,
    internal val chatChannelsLocalDataSource: ChatChannelsLocalDataSource,
    internal val chatMessagesLocalDataSource: ChatMessagesLocalDataSource,
    private val chatKeysSource: ChatKeysSource,
    private val tokenRepository: TokenRepository,
    private val familyRepository: FamilyRepository,
    private val userRepository: UserRepository,
    internal val fcmTokenSource: FCMTokenSource,
    internal val currentTimeUTCMillisProvider: CurrentTimeUTCMillisProvider,
    private val errorModelFactory: ErrorModelFactory
) {
    /**
     * Returns the SDK's state unchanged; connectUserWithRetry feeds it into
     * ConnectUserWithRetryStep as the starting point of its decision.
     */
    internal suspend fun getCurrentConnectionState(): Resource<SendBirdConnectionStateMobileModel> =
        chatSDKRemoteDataSource.getConnectionState()

    /**
     * The current user is loaded first; its success value is the input of the step, which is built
     * with the given token and family id.
     */
    internal suspend fun connectToSendBird(token: String, familyId: String): Resource<out Any> =
        userRepository.getUserMobile().flatMap { user ->
            ConnectToSendBirdStep(this, token, familyId)(user)
        }

    /**
     * Checks the connection state once and, through ConnectUserWithRetryStep, waits once for a
     * connection in progress before connecting. Fails with FAMILY_NULL when there is no current
     * family.
     */
    suspend fun connectUserWithRetry() : Resource<out Any> {
        // The bearer token is read before the family check, so it is fetched even when the call
        // ends with FAMILY_NULL.
        val token = tokenRepository.getBearerToken()
        val family = familyRepository.getCurrentFamily()

        // The let block always returns, so the elvis branch runs only when the family lookup
        // yields no value or its data is null.
        family.getOrNull()?.data?.let { familyModel ->
            return getCurrentConnectionState().flatMap { connectionState ->
                ConnectUserWithRetryStep(this, token, familyModel)(connectionState)
            }
        } ?: run {
            return errorModelFactory.createError(
                errorCode = ErrorModelFactory.ErrorCode.FAMILY_NULL
            )
        }
    }

    suspend fun disconnectUser() : Resource<Unit> = chatSDKRemoteDataSource.disconnectUser()

    /**
     * isForceRegistry is forwarded unchanged; the result reports the registration status from the
     * SDK source.
     */
    suspend fun registerFCMToken(
        token: String,
        isForceRegistry: Boolean
    ): Resource<PushTokenRegistrationMobileStatus> = chatSDKRemoteDataSource.registerFCMToken(token, isForceRegistry)

    suspend fun unRegisterFCMToken(): Resource<Unit> = chatSDKRemoteDataSource.unregisterFCMToken()

    suspend fun createChannel(
        name: String?,
        memberIds: List<String>,
        imageUrl: String?
    ) : Resource<GroupChannelServerResponseModel>
    {
        // Same family guard as connectUserWithRetry. name and imageUrl may be null and go to the
        // server call as they are.
        val token = tokenRepository.getBearerToken()
        val family = familyRepository.getCurrentFamily()

        family.getOrNull()?.data?.let { familyModel ->
            val familyId = familyModel.id
            return chatRemoteDataSource.createChannel(token, name, familyId, memberIds, imageUrl)
        } ?: run {
            return errorModelFactory.createError(
                errorCode = ErrorModelFactory.ErrorCode.FAMILY_NULL
            )
        }
    }

    suspend fun getChannel(channelUrl: String) : Resource<GroupChannelMobileModel> {
        // The success value of the connection attempt is discarded; it only gates the fetch. The
        // result of the local write is not inspected, so the fetched channel is returned as
        // success whatever the transaction reports.
        connectUserWithRetry()
            .flatMap { chatSDKRemoteDataSource.getChannel(channelUrl) }
            .flatMap { channel ->
                chatChannelsLocalDataSource.transaction(
                    ChatChannelsTransactionQueryModel.InsertOrUpdateAll(listOf(channel))
                )
                channel.toResourceSuccess()
            }.run {
                return this
            }
    }

    /**
     * Unlike getChannel, this does not connect first and leaves the local channel copy as it is.
     */
    suspend fun markChannelAsRead(channelUrl: String): Resource<Unit> = chatSDKRemoteDataSource.markChannelAsRead(channelUrl)

    suspend fun getAllChannels(): Flow<Resource<List<GroupChannelMobileModel>>> {
        // A null query model is passed through to the SDK source; the overload below forwards the
        // caller's query instead. Both share the same last-message post-processing.
        val allChannels = chatSDKRemoteDataSource.getAllChannels(null)
        return allChannels.withQueryForLastMessageIfNull()
    }

    suspend fun getAllChannels(queryModel: MobileChatGetChannelsQueryModel): Flow<Resource<List<GroupChannelMobileModel>>> {
        val allChannels = chatSDKRemoteDataSource.getAllChannels(queryModel)
        return allChannels.withQueryForLastMessageIfNull()
    }

    /**
     * Reads only the local store, with no connection or server call; the list itself may be null.
     */
    suspend fun getOfflineChannels(): Resource<List<GroupChannelMobileModel>?> =
        chatChannelsLocalDataSource.get(ChatChannelsQueryModel.GetAllChannels)

    suspend fun getOfflineChannel(channelUrl: String): Resource<GroupChannelMobileModel> =
        chatChannelsLocalDataSource.single(ChatChannelsSingleQueryModel.Get(channelUrl))

    suspend fun sendMessage(queryModel: MobileChatSendMessageQueryModel) : Resource<MessageMobileModel> {
        // No connection attempt is made here. The message upserted locally is the one returned by
        // the SDK, not the query model, so the stored copy carries whatever the SDK assigned.
        chatSDKRemoteDataSource.sendMessage(queryModel).flatMap { message ->
            chatMessagesLocalDataSource.transaction(
                ChatMessagesTransactionQueryModel.InsertOrUpdate(listOf(message))
            )
            message.toResourceSuccess()
        }.run {
            return this
        }
    }

    suspend fun sendMessageWithMedia(
        channelUrl: String,
        fileMessageParamsMobileQueryModel: FileMessageParamsMobileQueryModel
    ): Resource<MessageMobileModel> {
        // Same flow as sendMessage, but for a file message sent to channelUrl; the SDK's returned
        // message is what gets stored and returned.
        chatSDKRemoteDataSource.sendMessageWithMedia(channelUrl, fileMessageParamsMobileQueryModel).flatMap { message ->
            chatMessagesLocalDataSource.transaction(
                ChatMessagesTransactionQueryModel.InsertOrUpdate(listOf(message))
            )
            message.toResourceSuccess()
        }.run {
            return this
        }
    }

    suspend fun getNewChannelHandler(
        handlerId: String,
        queryModel: MobileChatAddChannelHandlerQueryModel
    ): Flow<Resource<MobileChannelHandlerEvent>> {
        // Channel handlers created here can only be removed together, through
        // unsubscribeFromAllChannelHandlers; there is no per-id removal for them in this class.
        val channelHandler = chatSDKRemoteDataSource.getNewChannelHandler(
            handlerId,
            queryModel
        )
        // Each event updates the local chat cache before it is passed on unchanged.
        return GetNewChannelHandlerFlow(channelHandler, this)
    }

    /**
     * Unlike channel handler events, connection events are passed straight from the SDK source
     * without touching the local stores.
     */
    suspend fun getNewConnectionHandler(handlerId: String): Flow<Resource<MobileConnectionHandlerEvent>> =
        chatSDKRemoteDataSource.getNewConnectionHandler(handlerId)

    suspend fun unsubscribeFromConnectionHandler(uniqueHandlerId: String): Resource<Unit> =
        connectUserWithRetry().flatMap {
            chatSDKRemoteDataSource.unsubscribeFromConnectionHandler(uniqueHandlerId)
        }

    suspend fun unsubscribeFromAllConnectionHandlers(): Resource<Unit> =
        chatSDKRemoteDataSource.unsubscribeFromAllConnectionHandlers()

    suspend fun unsubscribeFromAllChannelHandlers(): Resource<Unit>  =
        chatSDKRemoteDataSource.unsubscribeFromAllChannelHandlers()

    suspend fun getMessagesById(queryModel: MobileChatGetMessagesByIdQueryModel) : Resource<List<MessageMobileModel>> {
        // Connect, fetch and upsert all returned messages in one transaction. An empty list still
        // goes through the transaction and is returned as an empty success.
        connectUserWithRetry()
            .flatMap {
                chatSDKRemoteDataSource.getMessagesById(queryModel)
            }.flatMap { messages ->
                chatMessagesLocalDataSource.transaction(
                    ChatMessagesTransactionQueryModel.InsertOrUpdate(messages)
                )
                messages.toResourceSuccess()
            }.run {
                return this
            }
    }

    /**
     * Same chain as getMessagesById, with the messages selected by the timestamp query instead.
     */
    suspend fun getMessagesByTimestamp(queryModel: MobileChatGetMessagesByTimestampQueryModel) : Resource<List<MessageMobileModel>> {
        connectUserWithRetry()
            .flatMap {
                chatSDKRemoteDataSource.getMessagesByTimestamp(queryModel)
            }.flatMap { messages ->
                chatMessagesLocalDataSource.transaction(
                    ChatMessagesTransactionQueryModel.InsertOrUpdate(messages)
                )
                messages.toResourceSuccess()
            }.run {
                return this
            }
    }

    /**
     * Returns only messages already stored for channelUrl, such as those saved by the send and
     * fetch methods above.
     */
    suspend fun getOfflineMessages(channelUrl: String) : Resource<List<MessageMobileModel>> =
        chatMessagesLocalDataSource.get(
            ChatMessagesQueryModel.GetMessagesByChannelUrl(
            channelUrl = channelUrl
        )
        )

    suspend fun updateChannel(
        channelUrl: String,
        name: String,
        memberIds: List<String>?,
        channelImageUrl: String?
    ) : Resource<String> {
        // Same family guard as createChannel. name is required, while memberIds and
        // channelImageUrl may be null and are forwarded as they are.
        val token = tokenRepository.getBearerToken()
        val family = familyRepository.getCurrentFamily()

        family.getOrNull()?.data?.let { familyModel ->
            val familyId = familyModel.id
            return chatRemoteDataSource.updateChannel(token, channelUrl, name, familyId, memberIds, channelImageUrl)
        } ?: run {
            return errorModelFactory.createError(
                errorCode = ErrorModelFactory.ErrorCode.FAMILY_NULL
            )
        }
    }

    suspend fun deleteMessagesFromLocalByChannelUrl(channelUrl: String) : Resource<Unit> {
        // Local-only delete; the transaction result is ignored and Unit success is returned in
        // every case.
        chatMessagesLocalDataSource.transaction(
            ChatMessagesTransactionQueryModel.DeleteByChannelUrl(
                channelUrl
            )
        )
        return Unit.toResourceSuccess()
    }

    suspend fun deleteMessage(queryModel: MobileChatDeleteMessageQueryModel): Resource<Unit> {
        // The remote delete runs first; the local copy is removed by messageId only in the step
        // after it. The local transaction result is not checked.
        return connectUserWithRetry().flatMap {
            chatSDKRemoteDataSource.deleteMessage(queryModel)
        }.flatMap {
            chatMessagesLocalDataSource.transaction(
                ChatMessagesTransactionQueryModel.DeleteByMessageId(queryModel.messageId)
            )
            Unit.toResourceSuccess()
        }
    }

    suspend fun deleteMessages(queryModel: MobileChatDeleteMessagesQueryModel) : Resource<ChatSDKRemoteDataSource.DeletionResult> {
        // Only the SDK deletion runs here; the local message store is not changed, and the SDK's
        // DeletionResult is returned as is.
        connectUserWithRetry().flatMap {
            chatSDKRemoteDataSource.deleteMessages(queryModel)
        }.run {
            return this
        }
    }

    suspend fun markFutureMessageAsRead(channelUrl: String, message: MessageMobileModel): Resource<String> {
        val token = tokenRepository.getBearerToken()
        val family = familyRepository.getCurrentFamily()

        family.getOrNull()?.data?.let { familyModel ->
            val familyId = familyModel.id
            // A single channel and message pair is wrapped in a one-element request list.
            val futureMarkAsReadModel = FutureMessagesMarkAsReadServerRequestModel(
                listOf(FutureMessagesMarkAsReadServerRequestModel.FutureMessageMarkAsReadRequest(channelUrl, message.messageId))
            )
            chatRemoteDataSource.markFutureMessagesAsRead(token, familyId, futureMarkAsReadModel).flatMap {
                // After the server call, the caller's message object is upserted locally exactly
                // as passed in, while the value returned is the server's String response.
                chatMessagesLocalDataSource.transaction(
                    ChatMessagesTransactionQueryModel.InsertOrUpdate(listOf(message))
                )
                it.toResourceSuccess()
            }.run {
                return this
            }
        } ?: run {
            return errorModelFactory.createError(
                errorCode = ErrorModelFactory.ErrorCode.FAMILY_NULL
            )
        }
    }

    suspend fun reportChat(reportChatMobileRequestModel: ReportChatMobileRequestModel): Resource<out Any>  {
        val token = tokenRepository.getBearerToken()
        // Reporting needs only the bearer token; no family lookup or connection is involved.
        return chatRemoteDataSource.reportChat(
            token,
            reportChatMobileRequestModel
        )
    }

    suspend fun getLastSeenMessageTimestamp(): Long {
        // The timestamp is kept in chatKeysSource and read back without any conversion.
        return chatKeysSource.getLastSeenMessageTimestamp()
    }

    suspend fun updateLastSeenMessageTimestamp(value : Long) {
        // The value is stored as given; no check against the current stored value or the current
        // time is made here.
        chatKeysSource.setLastSeenMessageTimestamp(value)
    }

    /**
     * mapFlow applies the block to each emitted channel list, so the last-message lookup and the
     * local upsert repeat for every emission of the source flow.
     */
    private suspend fun Flow<Resource<List<GroupChannelMobileModel>>>.withQueryForLastMessageIfNull(): Flow<Resource<List<GroupChannelMobileModel>>> =
        this.mapFlow { groupChannelMobileModels: List<GroupChannelMobileModel> ->
            // Channels without a last message get it fetched from the server. Each channel gets its
            // own async child, so fetches for several channels run concurrently. awaitAll keeps the
            // order of the input list. If any child throws, awaitAll throws and nothing is saved.
            val channelListAfterLastMessageCheck = coroutineScope {
                groupChannelMobileModels.map { resolveLastMessageAsync(it, this@ChatRepository) }.awaitAll()
            }

            // Insert or update the channels in the local database with the updated channels.
            chatChannelsLocalDataSource.transaction(
                ChatChannelsTransactionQueryModel.InsertOrUpdateAll(
                    channelListAfterLastMessageCheck
                )
            )

            channelListAfterLastMessageCheck.toResourceSuccess()
        }

    /**
     * Removes the channel only from the local store; nothing is sent to the SDK or the server.
     */
    suspend fun deleteChannel(channelUrl: String) : RealmDatabase.TransactionResult =
        chatChannelsLocalDataSource.transaction(
            queryModel = ChatChannelsTransactionQueryModel.Delete(channelUrl)
        )

    /**
     * List form of deleteChannel, using the same Delete query model with all urls in one
     * transaction.
     */
    suspend fun deleteChannels(channelUrls: List<String>) : RealmDatabase.TransactionResult =
        chatChannelsLocalDataSource.transaction(
            queryModel = ChatChannelsTransactionQueryModel.Delete(channelUrls)
        )

    /**
     * Clears every locally stored channel; messages in the message store are not touched here.
     */
    suspend fun deleteAllChannels() : RealmDatabase.TransactionResult =
        chatChannelsLocalDataSource.transaction(ChatChannelsTransactionQueryModel.DeleteAll)

    /**
     * Upserts the given channels locally without any remote call or last-message lookup.
     */
    suspend fun saveChannels(channels: List<GroupChannelMobileModel>) : RealmDatabase.TransactionResult =
        chatChannelsLocalDataSource.transaction(
            queryModel = ChatChannelsTransactionQueryModel.InsertOrUpdateAll(channels)
        )
}
