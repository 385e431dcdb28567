/*
 * Declares the contract for queuing chat media items for sync, asking whether a channel still has
 * items syncing, and cancelling work. Two listener kinds can be registered: one receives each
 * item's outcome, the other whether processing is running.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.chat.SendbirdSendFileMessagesUsecase

interface ChatMediaSyncManager {
  interface ItemProcessingListener {
    fun onChatMediaSyncManagerItemProcessingEmission(response: ItemProcessingResponse)
  }

  interface ProcessingStateListener {
    fun onChatMediaSyncManagerProcessingStateEmission(isProcessing: Boolean)
  }

  fun processItem(model: PushChatMediaSyncExecutor.ChatMediaSyncManagerModel)
  fun getIsSyncingItemsForChannel(channelUrl: String): Boolean
  fun cancelExecution()

  fun putListener(listener: ItemProcessingListener)
  fun removeListener(listener: ItemProcessingListener)

  fun putListener(listener: ProcessingStateListener)
  fun removeListener(listener: ProcessingStateListener)

  /**
   * An item's outcome is either the send use case's result model or the Resource.Failure that
   * describes what went wrong.
   */
  sealed class ItemProcessingResponse {
    class Success(val result: SendbirdSendFileMessagesUsecase.ResultModel) : ItemProcessingResponse()
    class Failure(val resourceFailure: Resource.Failure) : ItemProcessingResponse()
  }
}
