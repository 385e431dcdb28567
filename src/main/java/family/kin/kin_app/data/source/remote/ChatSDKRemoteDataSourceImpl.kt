/*
 * Adapts the Sendbird chat SDK helper to the app's remote chat data source: every override
 * delegates to SendbirdChatSdkHelper and, where needed, turns its SDK results into mobile models
 * wrapped in Resource. Most channel operations first look up the GroupChannel by its URL and then
 * chain the operation and the mapping with flatMap, so the channel is resolved before anything
 * acts on it. Flows of channel lists, channel events and connection events are transformed one
 * emission at a time, and channel events are also filtered to the current family. Listeners are
 * registered and removed through handler ids that callers supply.
 */
package family.kin.kin_app.data.source.remote

import com.google.gson.Gson
import com.sendbird.android.GroupChannel

import family.kin.kin_app.chatsdk.SendbirdChatSdkHelper
import family.kin.kin_app.chatsdk.SendbirdChatSdkHelper.ChatSdkChannelHandlerEvent
import family.kin.kin_app.chatsdk.datamodel.toMessageMobileModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetChatChannelsQueryModel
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
import family.kin.kin_app.domain.chat.toMobileModel
import family.kin.kin_app.extensions.chat.isBelongToCurrentFamilyContext
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.models.chat.FileMessageParamsMobileQueryModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.reactive.flatMap
import family.kin.kin_app.util.reactive.mapFlow
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The dependencies are internal so that module-level mapping functions can read them when handed
 * this instance, as the message mappers at 154 and 159 are.
 */
class ChatSDKRemoteDataSourceImpl(
    internal val helper: SendbirdChatSdkHelper,
    internal val nonFatalLogger: NonFatalLogger,
    internal val gson: Gson,
    internal val videoDurationTextFormatter: VideoDurationTextFormatter
) : ChatSDKRemoteDataSource {
    /**
     * Every SDK connection state maps to the mobile state of the same name.
     */
    override suspend fun getConnectionState(): Resource<SendBirdConnectionStateMobileModel> =
        helper.getConnectionStatus().flatMap { connectionStateToResource(it) }

    /**
     * Connection, disconnection and the FCM token checks pass straight through to the helper, so
     * their results come back unchanged.
     */
    override suspend fun connectUser(connectUserQueryModel: ConnectUserQueryModel) =
        helper.connectUser(connectUserQueryModel)

    override suspend fun disconnectUser() = helper.disconnectUser()
    override suspend fun isFcmTokenRegisteredInSendbird(): Boolean = helper.isFCMTokenRegistered()

    /**
     * The helper's registration result goes through the one-argument registerFCMToken overload,
     * which produces the PushTokenRegistrationMobileStatus.
     */
    override suspend fun registerFCMToken(token: String, isForceRegistry: Boolean): Resource<PushTokenRegistrationMobileStatus> =
        helper.registerFCMToken(token, isForceRegistry).flatMap { registerFCMToken(it) }

    override suspend fun unregisterFCMToken() = helper.unregisterFCMToken()

    /**
     * The SDK channel is fetched by URL and then converted by mapChannel, the same converter used
     * for channel events below.
     */
    override suspend fun getChannel(channelUrl: String): Resource<GroupChannelMobileModel> =
        helper.getChannel(channelUrl).flatMap { mapChannel(it) }

    /**
     * The helper marks a channel object as read, not a URL, so the channel is fetched first.
     */
    override suspend fun markChannelAsRead(channelUrl: String): Resource<Unit> =
        helper.getChannel(channelUrl).flatMap { helper.markChannelAsRead(it) }

    /**
     * A null query model reaches the helper as null; otherwise it is converted to the SDK query
     * type. Each list the helper emits is mapped to mobile models by mapChannels.
     */
    override suspend fun getAllChannels(queryModel: MobileChatGetChannelsQueryModel?): Flow<Resource<List<GroupChannelMobileModel>>> =
        helper.getAllChannels(
            queryModel?.let {
                ChatSdkGetChatChannelsQueryModel.from(it)
            }
        ).mapFlow { mapChannels(it) }

    /**
     * Sending has two stages: the channel overload sends the query on the fetched channel, and the
     * one-argument overload turns the sent SDK message into the MessageMobileModel result.
     */
    override suspend fun sendMessage(queryModel: MobileChatSendMessageQueryModel): Resource<MessageMobileModel> =
        helper.getChannel(queryModel.channelUrl)
            .flatMap { channel -> sendMessage(channel, queryModel) }
            .flatMap { message -> sendMessage(message) }

    /**
     * Same two-stage chain as sendMessage, but for a media message built from the file parameters.
     */
    override suspend fun sendMessageWithMedia(
        channelUrl: String,
        fileMessageParamsMobileQueryModel: FileMessageParamsMobileQueryModel
    ): Resource<MessageMobileModel> =
        helper.getChannel(channelUrl)
            .flatMap { channel -> sendMessageWithMedia(channel, fileMessageParamsMobileQueryModel) }
            .flatMap { message -> sendMessageWithMedia(message) }

    /**
     * Channel events are turned into the app's events. Because of mapNotNull, events for channels
     * outside the current family context, or that are not group channels, are dropped and never
     * reach collectors. A deleted channel has no model left to check, so it always passes.
     */
    override suspend fun getNewChannelHandler(
        handlerId: String,
        queryModel: MobileChatAddChannelHandlerQueryModel
    ): Flow<Resource<MobileChannelHandlerEvent>> =
        helper.getNewChannelHandler(handlerId).mapNotNull { resource ->
            when (resource) {
                is Resource.Failure -> resource
                is Resource.Success -> {
                    // A deleted channel is handled before any channel lookup because the event
                    // carries only the channel URL.
                    val event = resource.data
                    if (event is ChatSdkChannelHandlerEvent.ChannelDeleted) {
                        return@mapNotNull MobileChannelHandlerEvent.ChannelDeleted(event.channelUrl).toResourceSuccess()
                    }
                    // Events on channels that are not GroupChannel instances fail the cast and are
                    // dropped. The ChannelDeleted arm only keeps this when exhaustive, since that
                    // case has already returned.
                    val baseChannel = when (event) {
                        is ChatSdkChannelHandlerEvent.NewMessageReceived -> event.baseChannel
                        is ChatSdkChannelHandlerEvent.MessageDeleted -> event.baseChannel
                        is ChatSdkChannelHandlerEvent.ChannelUpdated -> event.baseChannel
                        is ChatSdkChannelHandlerEvent.ChannelCreated -> event.baseChannel
                        is ChatSdkChannelHandlerEvent.ChannelDeleted -> null
                    } as? GroupChannel ?: return@mapNotNull null
                    // If mapping the channel yields no data, the event is dropped rather than
                    // emitted as a failure.
                    val channel = mapChannel(baseChannel).getOrNull()?.data ?: return@mapNotNull null
                    // The family filter gets the family id, the current user id and the member ids
                    // from the query model, plus the logger.
                    if (!channel.isBelongToCurrentFamilyContext(
                            queryModel.familyId,
                            queryModel.currUserId,
                            queryModel.familyMembersIds,
                            nonFatalLogger
                        )
                    ) {
                        return@mapNotNull null
                    }
                    // The SDK event is rebuilt around the mapped mobile channel. A new message is
                    // also converted with gson and the logger.
                    when (event) {
                        is ChatSdkChannelHandlerEvent.NewMessageReceived -> MobileChannelHandlerEvent.NewMessageReceived(
                            channel,
                            event.baseMessage.toMessageMobileModel(gson, nonFatalLogger)
                        )
                        is ChatSdkChannelHandlerEvent.MessageDeleted -> MobileChannelHandlerEvent.MessageDeleted(channel, event.messageId)
                        is ChatSdkChannelHandlerEvent.ChannelUpdated -> MobileChannelHandlerEvent.ChannelUpdated(channel)
                        is ChatSdkChannelHandlerEvent.ChannelCreated -> MobileChannelHandlerEvent.ChannelCreated(channel)
                        is ChatSdkChannelHandlerEvent.ChannelDeleted -> MobileChannelHandlerEvent.ChannelDeleted(event.channelUrl)
                    }.toResourceSuccess()
                }
            }
        }

    /**
     * Each reconnect event of the SDK maps to the mobile event of the same name.
     */
    override suspend fun getNewConnectionHandler(handlerId: String): Flow<Resource<MobileConnectionHandlerEvent>> =
        helper.getNewConnectionHandler(handlerId).mapFlow { it.toMobileModel().toResourceSuccess() }

    /**
     * Only the connection handler registered under this id is removed. The next method removes
     * every connection handler.
     */
    override suspend fun unsubscribeFromConnectionHandler(uniqueHandlerId: String) =
        helper.unsubscribeFromConnectionHandler(uniqueHandlerId)

    override suspend fun unsubscribeFromAllConnectionHandlers() =
        helper.unsubscribeFromAllConnectionHandlers()

    /**
     * Channel handlers can only be removed all at once.
     */
    override suspend fun unsubscribeFromAllChannelHandlers(): Resource<Unit> =
        helper.unsubscribeFromAllChannelHandlers()

    /**
     * The messages are fetched from the resolved channel through the helper, and the SDK messages
     * are then mapped by passing this data source.
     */
    override suspend fun getMessagesById(queryModel: MobileChatGetMessagesByIdQueryModel): Resource<List<MessageMobileModel>> =
        helper.getChannel(queryModel.channelUrl)
            .flatMap { channel -> fetchMessagesById(channel, helper, queryModel) }
            .flatMap { mapMessagesByIdToResource(it, this) }

    /**
     * Same shape as getMessagesById, but the fetch is anchored on a timestamp instead of a message
     * id.
     */
    override suspend fun getMessagesByTimestamp(queryModel: MobileChatGetMessagesByTimestampQueryModel): Resource<List<MessageMobileModel>> =
        helper.getChannel(queryModel.channelUrl)
            .flatMap { channel -> fetchMessagesByTimestamp(channel, helper, queryModel) }
            .flatMap { mapMessagesByTimestampToResource(it, this) }

    /**
     * The scope from coroutineScope is handed to deleteMessages. This call returns only after
     * every child coroutine launched in that scope finishes, and a failing child cancels the
     * others.
     */
    override suspend fun deleteMessages(queryModel: MobileChatDeleteMessagesQueryModel): Resource<ChatSDKRemoteDataSource.DeletionResult> =
        coroutineScope {
            helper.getChannel(queryModel.channelUrl).flatMap { channel ->
                deleteMessages(queryModel, this, channel)
            }
        }

    /**
     * A single deletion needs no scope; it runs once the channel has been fetched.
     */
    override suspend fun deleteMessage(queryModel: MobileChatDeleteMessageQueryModel): Resource<Unit> =
        helper.getChannel(queryModel.channelUrl).flatMap { channel ->
            deleteMessage(queryModel, channel)
        }
}
