/*
 * Wraps the Sendbird Android chat SDK's callback API in coroutine suspend functions and flows.
 * Each public method delegates to a private one. For one-shot calls, the private method runs
 * inside the retry manager's retry block. There it suspends with suspendCancellableCoroutine,
 * checks that it is off the main thread, and gives the continuation to a handler object for the
 * SDK callback. Listener registrations become callbackFlow streams that stay open while collected
 * and run a remover keyed by handler id when they close.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.FileMessage
import com.sendbird.android.FileMessageParams
import com.sendbird.android.GroupChannel
import com.sendbird.android.GroupChannelListQuery
import com.sendbird.android.SendBird
import com.sendbird.android.UserMessage

import family.kin.kin_app.chatsdk.querymodel.ChatSdkDeleteMessageQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetChatChannelsQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByIdQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkGetMessagesByTimestampQueryModel
import family.kin.kin_app.chatsdk.querymodel.ChatSdkSendMessageQueryModel
import family.kin.kin_app.chatsdk.querymodel.ConnectUserQueryModel
import family.kin.kin_app.chatsdk.util.SendbirdErrorRetryManager
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo
import family.kin.kinutils.androidutils.MainThreadChecker

import kotlin.coroutines.resume

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The main-thread checker guards every SDK call. The retry manager wraps every one-shot
 * suspension. The error model factory is internal, so code in the same module can read it.
 */
class SendbirdChatSdkHelper(
	private val mainThreadChecker: MainThreadChecker,
	internal val errorModelFactory: ErrorModelFactory,
	private val sendbirdErrorRetryManager: SendbirdErrorRetryManager
) {

	@Volatile
	internal var isFCMTokenRegistered = false

	/** Public Methods */

	suspend fun getConnectionStatus(): Resource<SendBird.ConnectionState> {
		// getConnectionState answers synchronously, so it is wrapped as a success directly, with
		// no retry and no thread check.
		return SendBird.getConnectionState().toResourceSuccess()
	}

	suspend fun connectUser(connectUserQueryModel: ConnectUserQueryModel): Resource<Any> {
		return sendBirdConnectUser(connectUserQueryModel)
	}

	/**
	 * Returns only the cached flag and makes no SDK call, so it can disagree with the server.
	 */
	suspend fun isFCMTokenRegistered(): Boolean {
		return isFCMTokenRegistered
	}

	/**
	 * Passing isForceRegistry = true ignores the cached flag and always calls the SDK.
	 */
	suspend fun registerFCMToken(
		token: String,
		isForceRegistry: Boolean
	): Resource<SendBird.PushTokenRegistrationStatus> {
		return sendbirdRegisterFCMToken(token, isForceRegistry)
	}

	suspend fun unregisterFCMToken(): Resource<Unit> {
		return sendbirdUnregisterFCMToken()
	}

	suspend fun disconnectUser(): Resource<Unit> {
		return sendBirdDisconnectUser()
	}

	suspend fun getChannel(channelUrl: String): Resource<GroupChannel> {
		return sendBirdGetChannel(channelUrl)
	}

	suspend fun markChannelAsRead(groupChannel: GroupChannel): Resource<Unit> {
		return sendBirdMarkChannelAsRead(groupChannel)
	}

	/**
	 * The function is marked suspend, but building the flow does not suspend; no SDK work starts
	 * until the flow is collected.
	 */
	suspend fun getAllChannels(queryModel: ChatSdkGetChatChannelsQueryModel?): Flow<Resource<List<GroupChannel>>> {
		return sendBirdGetAllChannels(queryModel)
	}

	suspend fun sendMessage(queryModel: ChatSdkSendMessageQueryModel): Resource<UserMessage> {
		return sendBirdSendMessage(queryModel)
	}

	suspend fun sendMessageWithMedia(
		groupChannel: GroupChannel,
		fileMessageParams: FileMessageParams
	): Resource<FileMessage> {
		return sendBirdSendMessageWithMedia(groupChannel, fileMessageParams)
	}

	/**
	 * Each call returns a new cold flow, and the handler is registered only when that flow is
	 * collected.
	 */
	suspend fun getNewChannelHandler(
		handlerId: String
	): Flow<Resource<ChatSdkChannelHandlerEvent>> {
		return sendBirdGetNewChannelHandler(handlerId)
	}

	suspend fun getNewConnectionHandler(handlerId: String):
			Flow<Resource<ChatSdkConnectionHandlerEvent>> {
		return sendBirdGetNewConnectionHandler(handlerId)
	}

	suspend fun unsubscribeFromConnectionHandler(handlerId: String): Resource<Unit> {
		// flow { }.single() runs the block once in the caller's coroutine and returns its one
		// emitted value. If the thread check throws, the exception reaches the caller instead of a
		// Resource.
		return flow {
			mainThreadChecker.checkIsNotMainThread()
			SendBird.removeConnectionHandler(handlerId)
			emit(Unit.toResourceSuccess())
		}.single()
	}

	suspend fun unsubscribeFromAllConnectionHandlers(): Resource<Unit> {
		return flow {
			mainThreadChecker.checkIsNotMainThread()
			SendBird.removeAllConnectionHandlers()
			emit(Unit.toResourceSuccess())
		}.single()
	}

	suspend fun unsubscribeFromAllChannelHandlers(): Resource<Unit> {
		return flow {
			mainThreadChecker.checkIsNotMainThread()
			SendBird.removeAllChannelHandlers()
			emit(Unit.toResourceSuccess())
		}.single()
	}

	suspend fun getMessageById(queryModel:
		ChatSdkGetMessagesByIdQueryModel
	): Resource<List<BaseMessage>> {
		return sendBirdGetMessageById(queryModel)
	}

	suspend fun getMessageByTimestamp(queryModel:
		ChatSdkGetMessagesByTimestampQueryModel
	): Resource<List<BaseMessage>> {
		return sendBirdGetMessageByTimestamp(queryModel)
	}

	suspend fun deleteMessage(queryModel: ChatSdkDeleteMessageQueryModel): Resource<Unit> {
		return sendbirdDeleteMessage(queryModel)
	}

	/** Private Methods */

	private suspend fun sendBirdConnectUser(
		connectUserQueryModel: ConnectUserQueryModel
	) : Resource<Any> {
		// The whole suspension sits inside retry, so each attempt the manager runs makes a fresh
		// SDK call with a new continuation.
		return sendbirdErrorRetryManager.retry {
			// The thread check is inside the suspend block, so it repeats on every attempt before
			// the SDK call.
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				SendBird.connect(
					connectUserQueryModel.currentUserId,
					connectUserQueryModel.accessToken,
					SendbirdConnectUserHandler(continuation = continuation)
				)
			}
		}
	}

	private suspend fun sendBirdDisconnectUser(): Resource<Unit> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				SendBird.disconnect(
					SendbirdDisconnectUserHandler(continuation = continuation)
				)
			}
		}
	}

	private suspend fun sendBirdGetChannel(channelUrl: String): Resource<GroupChannel> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				// The enclosing this is passed to the handler next to the continuation; the send,
				// register and unregister handlers below receive it too.
				GroupChannel.getChannel(
					channelUrl,
					SendbirdGetChannelHandler(continuation = continuation, this)
				)
			}
		}
	}

	private suspend fun sendBirdMarkChannelAsRead(
		groupChannel: GroupChannel
	): Resource<Unit> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				groupChannel.markAsRead(
					MarkChannelAsReadHandler(continuation)
				)
			}
		}
	}

	private suspend fun sendBirdSendMessage(
		queryModel: ChatSdkSendMessageQueryModel
	): Resource<UserMessage> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				queryModel.groupChannel.sendUserMessage(
					queryModel.message,
					SendMessageHandler(continuation, this)
				)
			}
		}
	}

	private suspend fun sendBirdSendMessageWithMedia(
		groupChannel: GroupChannel,
		fileMessageParams: FileMessageParams
	): Resource<FileMessage> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				groupChannel.sendFileMessage(
					fileMessageParams,
					SendMessageWithMediaHandler(continuation, this)
				)
			}
		}
	}

	/**
	 * GroupChannelListQuery.next() returns the page after the last one it returned, so the query
	 * object holds the paging position. Calls on one query must follow one another. Being
	 * internal, this extension can be used by the two-argument sendBirdGetAllChannels overload.
	 */
	internal suspend fun GroupChannelListQuery.sendBirdGetNextChannels(
	) : Resource<List<GroupChannel>> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				next(GetNextChannelsHandler(continuation))
			}
		}
	}

	private suspend fun sendBirdGetAllChannels(
		queryModel: ChatSdkGetChatChannelsQueryModel?,
	): Flow<Resource<List<GroupChannel>>> {
		// The flow is cold. Each collection calls the two-argument overload with the collector as
		// the FlowCollector, and that overload does the emitting, so collecting twice starts two
		// independent channel listings.
		return flow { sendBirdGetAllChannels(this, queryModel) }
	}

	private suspend fun sendBirdGetMessageById(
		queryModel: ChatSdkGetMessagesByIdQueryModel
	): Resource<List<BaseMessage>> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				// Which messages come back around messageId is set by the MessageListParams built
				// by the query model.
				queryModel.groupChannel.getMessagesByMessageId(
					queryModel.messageId,
					queryModel.toMessageListParams(),
					SendbirdGetMessageByIdHandler(continuation = continuation)
				)
			}
		}
	}

	private suspend fun sendBirdGetMessageByTimestamp(
		queryModel: ChatSdkGetMessagesByTimestampQueryModel
	): Resource<List<BaseMessage>> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				// Here the timestamp, not a message id, anchors the window that the same kind of
				// MessageListParams describes.
				queryModel.groupChannel.getMessagesByTimestamp(
					queryModel.timestamp,
					queryModel.toMessageListParams(),
					SendbirdGetMessageByTimestampHandler(continuation = continuation)
				)
			}
		}
	}

	private suspend fun sendbirdDeleteMessage(
		queryModel: ChatSdkDeleteMessageQueryModel
	): Resource<Unit> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				queryModel.groupChannel.deleteMessage(
					queryModel.message,
					DeleteMessageHandler(continuation)
				)
			}
		}
	}

	private suspend fun sendbirdRegisterFCMToken(
		token: String,
		isForceRegistry: Boolean
	): Resource<SendBird.PushTokenRegistrationStatus> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				// Skip the registration call when a token is already registered, unless forced
				if (isFCMTokenRegistered && !isForceRegistry) {
					// Resumes at once with SUCCESS, and the token never reaches the SDK. For
					// example, with the flag true and isForceRegistry false, no network call is
					// made even if the token has changed.
					continuation.resume(SendBird.PushTokenRegistrationStatus.SUCCESS.toResourceSuccess())
				} else {
					// Reached when the flag is false or the call is forced.
					SendBird.registerPushTokenForCurrentUser(
						token,
						RegisterFcmTokenHandler(continuation, this)
					)
				}
			}
		}
	}

	private suspend fun sendbirdUnregisterFCMToken(): Resource<Unit> {
		return sendbirdErrorRetryManager.retry {
			suspendCancellableCoroutine { continuation ->
				mainThreadChecker.checkIsNotMainThread()
				// unregisterPushTokenAllForCurrentUser removes every push token registered for the
				// current user, not only this device's token.
				SendBird.unregisterPushTokenAllForCurrentUser(
					UnregisterFcmTokenHandler(this, continuation)
				)
			}
		}
	}

	private suspend fun sendBirdGetNewChannelHandler(
		handlerId: String
	): Flow<Resource<ChatSdkChannelHandlerEvent>> {
		// The handler sends events into this producer scope. awaitClose keeps the flow open until
		// the collector cancels or the channel is closed, and then runs the remover built from
		// handlerId.
		return callbackFlow {
			// This check runs when collection begins, on the collector's context, so the flow must
			// be collected off the main thread.
			mainThreadChecker.checkIsNotMainThread()
			// Two live collections that use the same handlerId register under one id with the SDK.
			SendBird.addChannelHandler(handlerId, SendbirdNewChannelHandler(this))
			awaitClose(ChannelHandlerRemover(handlerId))
		}
	}

	private suspend fun sendBirdGetNewConnectionHandler(
		handlerId: String
	): Flow<Resource<ChatSdkConnectionHandlerEvent>> {
		return callbackFlow {
			mainThreadChecker.checkIsNotMainThread()
			// The log records the id at registration, which helps pair it with the removal when
			// the flow closes.
			logInfo(
				"SendbirdChatSdkHelper // " +
				"sendBirdAddConnectionHandler// " +
				"handleConnectionEvent // " +
				"add connection // " +
				"handlerId = $handlerId"
			)
			SendBird.addConnectionHandler(handlerId, SendbirdNewConnectionHandler(this))
			// Without awaitClose, callbackFlow would fail once this block ended. The connection
			// handler would also stay registered after the collector stopped.
			awaitClose(ConnectionHandlerRemover(handlerId))
		}
	}

	/**
	 * Events carry the SDK's own channel and message objects. MessageDeleted keeps only the id,
	 * and ChannelDeleted keeps only the URL, because the deleted objects are not passed along.
	 */
	sealed class ChatSdkChannelHandlerEvent {
		class NewMessageReceived(
			val baseChannel: BaseChannel,
			val baseMessage: BaseMessage
		) : ChatSdkChannelHandlerEvent()

		class MessageDeleted(
			val baseChannel: BaseChannel,
			val messageId: Long
		) : ChatSdkChannelHandlerEvent()

		class ChannelUpdated(
			val baseChannel: BaseChannel
		) : ChatSdkChannelHandlerEvent()

		class ChannelCreated(val baseChannel: BaseChannel) : ChatSdkChannelHandlerEvent()
		class ChannelDeleted(val channelUrl: String) : ChatSdkChannelHandlerEvent()
	}

	/**
	 * These events carry no data, so they are singletons and can be matched by identity in a when
	 * expression.
	 */
	sealed class ChatSdkConnectionHandlerEvent {
		object OnReconnectStarted : ChatSdkConnectionHandlerEvent()
		object OnReconnectSucceeded : ChatSdkConnectionHandlerEvent()
		object OnReconnectFailed : ChatSdkConnectionHandlerEvent()
	}
}
