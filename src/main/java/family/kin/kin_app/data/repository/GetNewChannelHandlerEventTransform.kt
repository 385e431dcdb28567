/*
 * Mirrors each incoming channel-handler event into local storage and hands the same event back
 * wrapped as a success Resource. Channel deletions, creations and updates go to the channels data
 * source, message deletions go to the messages data source, and a new message touches both.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatChannelsTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.domain.chat.MobileChannelHandlerEvent
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

// Applies the event to the local cache, then passes it on unchanged.
internal suspend fun transformChannelHandlerEvent(
	event: MobileChannelHandlerEvent,
	repository: ChatRepository,
): Resource<MobileChannelHandlerEvent> {
	// ChannelCreated and ChannelUpdated share the same upsert. Any subtype not listed here changes
	// nothing locally but is still returned.
	when (event) {
		is MobileChannelHandlerEvent.ChannelDeleted -> {
			repository.chatChannelsLocalDataSource.transaction(
				queryModel = ChatChannelsTransactionQueryModel.Delete(channelUrl = event.channelUrl),
			)
		}

		is MobileChannelHandlerEvent.ChannelUpdated -> {
			repository.chatChannelsLocalDataSource.transaction(
				queryModel = ChatChannelsTransactionQueryModel.InsertOrUpdateAll(channel = event.channel),
			)
		}

		is MobileChannelHandlerEvent.ChannelCreated -> {
			repository.chatChannelsLocalDataSource.transaction(
				queryModel = ChatChannelsTransactionQueryModel.InsertOrUpdateAll(channel = event.channel),
			)
		}

		is MobileChannelHandlerEvent.NewMessageReceived -> {
			// The channel is upserted before its message, so both the channel and the new message
			// are cached by the time the event is returned.
			repository.chatChannelsLocalDataSource.transaction(
				queryModel = ChatChannelsTransactionQueryModel.InsertOrUpdateAll(channel = event.channel),
			)

			repository.chatMessagesLocalDataSource.transaction(
				queryModel = ChatMessagesTransactionQueryModel.InsertOrUpdate(message = event.message),
			)
		}

		is MobileChannelHandlerEvent.MessageDeleted -> {
			repository.chatMessagesLocalDataSource.transaction(
				queryModel = ChatMessagesTransactionQueryModel.DeleteByMessageId(messageId = event.messageId),
			)
		}

		else -> Unit
	}

	return event.toResourceSuccess()
}
