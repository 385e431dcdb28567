/*
 * Upserts the given message into the local messages cache and returns that same message as a
 * success Resource. No remote call is made here.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.ChatMessagesTransactionQueryModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun ChatRepository.sendMessage(
	messageMobileModel: MessageMobileModel,
): Resource<MessageMobileModel> {
	chatMessagesLocalDataSource.transaction(
		ChatMessagesTransactionQueryModel.InsertOrUpdate(message = messageMobileModel)
	)

	return messageMobileModel.toResourceSuccess()
}
