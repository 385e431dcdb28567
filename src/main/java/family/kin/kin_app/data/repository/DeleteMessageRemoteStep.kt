/*
 * Deletes a chat message through the SendBird SDK data source.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.repository.querymodel.chat.MobileChatDeleteMessageQueryModel
import family.kin.kin_app.states.Resource

class DeleteMessageRemoteStep(
    private val repository: ChatRepository,
    private val queryModel: MobileChatDeleteMessageQueryModel
){
    // Remote operation
    suspend operator fun invoke(value: Any?): Resource<Unit> {
        // The value parameter is ignored, and the SDK's Resource result is returned unchanged.
        return repository.chatSDKRemoteDataSource.deleteMessage(
            queryModel
        )
    }
}
