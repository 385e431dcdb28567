/*
 * Follows the same steps as sendMessage: the message is upserted into the local messages cache as
 * passed, with no separate media handling, and returned as a success Resource.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatRepository.sendMessageWithMedia(
	messageMobileModel: MessageMobileModel,
): Resource<MessageMobileModel> {
	chatMessagesLocalDataSource.transaction(
		ChatMessagesTransactionQueryModel.InsertOrUpdate(message = messageMobileModel)
	)

	return messageMobileModel.toResourceSuccess()
}
