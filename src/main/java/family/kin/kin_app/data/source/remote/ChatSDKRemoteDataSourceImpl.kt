package family.kin.kin_app.data.source.remote

import com.google.gson.Gson
import com.sendbird.android.GroupChannel

import family.kin.kin_app.chatsdk.SendbirdChatSdkHelper
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetChatChannelsQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByIdQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByTimestampQueryModel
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
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.reactive.flatMap
import family.kin.kin_app.util.reactive.mapFlow
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Remote chat data source that adapts the chat SDK helper's results into the app's Resource and
 * mobile models.
 */
class ChatSDKRemoteDataSourceImpl(
    private val helper: SendbirdChatSdkHelper,
    private val nonFatalLogger: NonFatalLogger,
    private val gson: Gson,
    private val videoDurationTextFormatter: VideoDurationTextFormatter
) : ChatSDKRemoteDataSource {
    /**
     * The when covers all three SbConnectionState values, so a newly added state fails to compile
     * here instead of going unmapped.
     */
    override suspend fun getConnectionState(): Resource<SendBirdConnectionStateMobileModel> =
        helper.getConnectionStatus().flatMap {
            when (it) {
                SbConnectionState.OPEN -> Resource.Success(SendBirdConnectionStateMobileModel.OPEN)
                SbConnectionState.CONNECTING -> Resource.Success(SendBirdConnectionStateMobileModel.CONNECTING)
                SbConnectionState.CLOSED -> Resource.Success(SendBirdConnectionStateMobileModel.CLOSED)
            }
        }

    override suspend fun connectUser(connectUserQueryModel: ConnectUserQueryModel) =
        helper.connectUser(connectUserQueryModel)

    override suspend fun disconnectUser() = helper.disconnectUser()
    override suspend fun isFcmTokenRegisteredInSendbird(): Boolean = helper.isFCMTokenRegistered()

    /**
     * Whatever the helper returns on success, callers only get
     * PushTokenRegistrationMobileStatus.Success.
     */
    override suspend fun registerFCMToken(token: String, isForceRegistry: Boolean) =
        helper.registerFCMToken(token, isForceRegistry).flatMap {
            Resource.Success(PushTokenRegistrationMobileStatus.Success)
        }

    override suspend fun unregisterFCMToken() = helper.unregisterFCMToken()

    override suspend fun getChannel(channelUrl: String): Resource<GroupChannelMobileModel> =
        helper.getChannel(channelUrl).flatMap {
            // A channel that toModel cannot convert is reported as an Error, not as a missing
            // value.
            val channelModel = it.toModel { getSendBirdChannelUnreadCountForCurrentUser(it) }
            if (channelModel != null) {
                Resource.Success(channelModel)
            } else {
                Resource.Error("Channel is null")
            }
        }

    override suspend fun markChannelAsRead(channelUrl: String): Resource<Unit> =
        helper.getChannel(channelUrl).flatMap {
            it.markAsRead()
            Resource.Success(Unit)
        }

    override suspend fun getAllChannels(queryModel: MobileChatGetChannelsQueryModel?): Flow<Resource<List<GroupChannelMobileModel>>> =
        helper.getAllChannels(
            queryModel?.let {
                ChatSdkGetChatChannelsQueryModel.from(it)
            }
        ).mapFlow { resource ->
            resource.flatMap {
                // Channels that fail to convert are dropped without notice, so the list can be
                // shorter than what the SDK returned, even empty.
                val models = it.mapNotNull { channel ->
                    channel.toModel {
                        getSendBirdChannelUnreadCountForCurrentUser(it)
                    }
                }
                Resource.Success(models)
            }
        }

    override suspend fun sendMessage(queryModel: MobileChatSendMessageQueryModel): Resource<MessageMobileModel> {
        val channelUrl = queryModel.channelUrl
        return helper.getChannel(channelUrl).flatMap { channel ->
            channel.sendUserMessage(
                UserMessageParams(
                    queryModel.body
                ).also { params ->
                    queryModel.referencedMessageInfo?.let {
                        // A reply target is attached only when referencedMessageInfo is present;
                        // otherwise a plain message is sent.
                        params.replyToMessage(it.mapToModel())
                    }
                }
            )
        }.flatMap { messageResult ->
            messageResult.toModel()?.let { messageModel ->
                Resource.Success(messageModel)
            } ?: Resource.Error(MessageDeliveryFailedException().message.orEmpty())
        }
    }

    /**
     * A sent message that cannot be converted is reported as a delivery failure. If the exception
     * has no message, the error text is empty.
     */
    override suspend fun sendMessageWithMedia(
        channelUrl: String,
        fileMessageParamsMobileQueryModel: FileMessageParamsMobileQueryModel
    ): Resource<MessageMobileModel> {
        return helper.getChannel(channelUrl).flatMap { channel ->
            channel.sendFileMessage(
                fileMessageParamsMobileQueryModel.mapToModel()
            )
        }.flatMap { messageResult ->
            messageResult.toModel()?.let { messageModel ->
                Resource.Success(messageModel)
            } ?: Resource.Error(MessageDeliveryFailedException().message.orEmpty())
        }
    }

    override suspend fun getNewChannelHandler(
        handlerId: String,
        queryModel: MobileChatAddChannelHandlerQueryModel
    ): Flow<Resource<MobileChannelHandlerEvent>> =
        helper.getNewChannelHandler(handlerId).mapNotNull { event ->
            when (event) {
                is ChatSDKHandlerChatChannelEvent.InvitedAndJoinedChannel -> {
                    // Because of mapNotNull, events whose channel model cannot be fetched are
                    // dropped from the flow and never reach collectors.
                    event.getFetchedChannelModel()?.let { getChannelModel ->
                        queryModel.onNewMessageReceived(getChannelModel.channelUrl)
                        MobileChannelHandlerEvent.ChannelInvited(getChannelModel).withSuccess()
                    }
                }
                is ChatSDKHandlerChatChannelEvent.MessageReceived -> {
                    // onNewMessageReceived runs before the message is converted, so the callback
                    // still fires when the event itself is dropped for a message that doesn't
                    // convert.
                    event.getFetchedChannelModel()?.let { getChannelModel ->
                        queryModel.onNewMessageReceived(getChannelModel.channelUrl)
                        event.baseMessage.toModel()?.let {
                            MobileChannelHandlerEvent.MessageReceived(
                                it,
                                getChannelModel
                            ).withSuccess()
                        }
                    }
                }
                is ChatSDKHandlerChatChannelEvent.MessageRead -> {
                    // Read receipts do not trigger onNewMessageReceived.
                    event.getFetchedChannelModel()?.let { getChannelModel ->
                        with(event.channel) {
                            MobileChannelHandlerEvent.MessageRead(
                                message = event.message.toModel(),
                                getChannelModel
                            ).withSuccess()
                        }
                    }
                }
                is ChatSDKHandlerChatChannelEvent.InvitedAndJoinedChannelFailure -> Resource.Error<MobileChannelHandlerEvent>(
                    event.exception.message.orEmpty()
                )
                is ChatSDKHandlerChatChannelEvent.MessageReceivedFailure -> Resource.Error<MobileChannelHandlerEvent>(
                    event.exception.message.orEmpty()
                )
            }
        }

    /**
     * A reconnect failure is emitted as a Success that wraps a ReconnectWithFailure event, not as
     * a Resource.Error. Collectors must check the event type to detect it.
     */
    override suspend fun getNewConnectionHandler(handlerId: String): Flow<Resource<MobileConnectionHandlerEvent>> =
        helper.getNewConnectionHandler(handlerId).map {
            when (it) {
                is ChatSDKHandlerConnectionEvent.Reconnect ->
                    MobileConnectionHandlerEvent.Reconnect.withSuccess()
                is ChatSDKHandlerConnectionEvent.ReconnectWithFailure ->
                    MobileConnectionHandlerEvent.ReconnectWithFailure(
                        it.exception.message ?: "Sendbird Error. Unable to reconnect"
                    ).withSuccess<MobileConnectionHandlerEvent>()
            }
        }

    override suspend fun unsubscribeFromConnectionHandler(uniqueHandlerId: String) =
        helper.unsubscribeFromConnectionHandler(uniqueHandlerId)

    override suspend fun unsubscribeFromAllConnectionHandlers() =
        helper.unsubscribeFromAllConnectionHandlers()

    override suspend fun unsubscribeFromAllChannelHandlers(): Resource<Unit> =
        helper.unsubscribeFromAllChannelHandlers()

    override suspend fun getMessagesById(queryModel: MobileChatGetMessagesByIdQueryModel): Resource<List<MessageMobileModel>> {
        val channelUrl = queryModel.channelUrl
        return helper.getChannel(channelUrl).flatMap { channel ->
            helper.getMessagesById(
                ChatSdkGetMessagesByIdQueryModel(
                    messageIds = queryModel.messageIds,
                    channel = channel
                )
            )
        }.flatMap {
            // Messages that fail to convert are dropped. When a message has a referencedMessageId,
            // the referenced message's model is attached. If that lookup returns nothing or
            // doesn't convert, referencedMessage is set to null.
            val messages = it.mapNotNull { message ->
                val messageModel = message.toModel()
                if (messageModel?.referencedMessageId != null) {
                    message.getReferencedMessage()?.toModel()
                        .let { referencedMessageModel ->
                            message.toModel()?.apply {
                                referencedMessage = referencedMessageModel
                            }
                        }
                } else {
                    message.toModel()
                }
            }
            Resource.Success(
                messages
            )
        }
    }

    override suspend fun getMessagesByTimestamp(queryModel: MobileChatGetMessagesByTimestampQueryModel): Resource<List<MessageMobileModel>> {
        val channelUrl = queryModel.channelUrl
        return helper.getChannel(channelUrl).flatMap { channel ->
            helper.getMessagesByTimestamp(
                ChatSdkGetMessagesByTimestampQueryModel.from(
                    queryModel, channel
                )
            )
        }.flatMap {
            // Same rules as getMessagesById: messages that fail to convert are dropped, and
            // referenced messages are attached when present, or null otherwise.
            val messages = it.mapNotNull { message ->
                val messageModel = message.toModel()
                if (messageModel?.referencedMessageId != null) {
                    message.getReferencedMessage()?.toModel()
                        .let { referencedMessageModel ->
                            message.toModel()?.apply {
                                referencedMessage = referencedMessageModel
                            }
                        }
                } else {
                    message.toModel()
                }
            }
            Resource.Success(
                messages
            )
        }
    }

    /**
     * coroutineScope makes the caller wait for every async deletion. If one throws, the others are
     * cancelled.
     */
    override suspend fun deleteMessages(queryModel: MobileChatDeleteMessagesQueryModel): Resource<ChatSDKRemoteDataSource.DeletionResult> =
        coroutineScope {
            helper.getChannel(queryModel.channelUrl).flatMap { channel ->
                // Deletes the messages concurrently and reports all failures together
                val results = queryModel.messageIds.map { messageId ->
                    async {
                        getAndDeleteMessage(
                            channel = channel,
                            messageId = messageId
                        )
                    }
                }.awaitAll()
                // Only Resource.Error results count as failures. Any other result counts as
                // deleted.
                val failedDeletions = results.mapNotNull {
                    it as? Resource.Error
                }
                // An empty messageIds list produces Success with numberOfMessagesDeleted = 0.
                if (failedDeletions.isEmpty()) {
                    Resource.Success(
                        ChatSDKRemoteDataSource.DeletionResult(
                            numberOfMessagesDeleted = results.count()
                        )
                    )
                } else {
                    // One failure turns the whole call into an Error, even if other deletions went
                    // through. Messages are joined with ", ", so two failures read "A, B".
                    Resource.Error(
                        errorMessage = failedDeletions.joinToString {
                            it.errorMessage.orEmpty()
                        }
                    )
                }
            }
        }

    /**
     * Looks the message up by id before deleting. A lookup that returns no message becomes an
     * Error, not an exception.
     */
    private suspend fun getAndDeleteMessage(channel: GroupChannel, messageId: Long) =
        helper.getMessageById(
            ChatSdkGetMessagesByIdQueryModel.singleMessageQuery(messageId, channel)
        ).flatMap {
            it.firstOrNull()?.let { message ->
                channel.deleteMessage(baseMessage = message)
                Resource.Success(Unit)
            } ?: Resource.Error<Unit>("Message could not be found")
        }

    override suspend fun deleteMessage(queryModel: MobileChatDeleteMessageQueryModel) =
        helper.getChannel(queryModel.channelUrl).flatMap { channel ->
            val result = getAndDeleteMessage(channel, queryModel.messageId)
            // The refresh runs whether or not the deletion succeeded. The deletion result is
            // returned either way.
            if (queryModel.updateChannelAfterDeletion) {
                channel.refresh()
            }
            result
        }
}
