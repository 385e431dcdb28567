/*
 * Forwards the handler ID to the chat SDK remote data source to unsubscribe it.
 */
package family.kin.kin_app.data.repository

internal suspend fun ChatRepository.unsubscribeFromConnectionHandler(
	uniqueHandlerID: String,
) = chatSDKRemoteDataSource.unsubscribeFromConnectionHandler(uniqueHandlerId = uniqueHandlerID)
