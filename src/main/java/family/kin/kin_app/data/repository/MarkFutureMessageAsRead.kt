/*
 * Upserts the given message into the local messages cache and returns the channel URL as a success
 * Resource.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatRepository.markFutureMessageAsRead(
	channelUrl: String,
	messageMobileModel: MessageMobileModel,
): Resource<String> {
	chatMessagesLocalDataSource.transaction(
		ChatMessagesTransactionQueryModel.InsertOrUpdate(message = messageMobileModel)
	)

	// channelUrl takes no part in the write; it is only echoed back.
	return channelUrl.toResourceSuccess()
}
