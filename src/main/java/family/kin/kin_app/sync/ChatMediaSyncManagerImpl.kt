/*
 * Keeps at most one PushChatMediaSyncExecutor, created lazily on processItem with a fresh queue
 * from the factory and with this object registered as its listener. The executor reports back
 * through the Listener callbacks, which are fanned out to the registered item and state listeners.
 * When the executor signals the end with nothing left queued, or cancelExecution is called, it is
 * cancelled and dropped, so the next item builds a new one. processItem, cancelExecution and the
 * end callback are synchronized on this instance, so creating and releasing the executor never
 * interleave.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.usecase.chat.SendbirdSendFileMessagesUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.LinkedListFactory
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import java.util.concurrent.CopyOnWriteArrayList

class ChatMediaSyncManagerImpl(
  private val linkedListFactory: LinkedListFactory<PushChatMediaSyncExecutor.ChatMediaSyncManagerModel>,
  private val dispatchersProvider: DispatchersProvider,
  private val sendbirdUploadGroupOfFileMessagesUsecase: SendbirdSendFileMessagesUsecase,
  private val nonFatalLogger: NonFatalLogger,
) : ChatMediaSyncManager, PushChatMediaSyncExecutor.Listener {

  /**
   * Volatile so getIsSyncingItemsForChannel, which is not synchronized, sees the latest executor
   * or null written by the synchronized methods.
   */
  @Volatile
  private var syncExecutor: PushChatMediaSyncExecutor? = null

  /**
   * Copy-on-write lists let callbacks iterate a snapshot while listeners are added or removed on
   * other threads, without ConcurrentModificationException.
   */
  private val itemProcessingListeners: MutableList<ChatMediaSyncManager.ItemProcessingListener> = CopyOnWriteArrayList()
  private val processingStateListeners: MutableList<ChatMediaSyncManager.ProcessingStateListener> = CopyOnWriteArrayList()

  override fun getIsSyncingItemsForChannel(channelUrl: String): Boolean {
    // With no executor nothing can be syncing, so the answer is false.
    return syncExecutor?.isProcessingItemsForChannel(channelUrl) ?: false
  }

  @Synchronized
  override fun processItem(model: PushChatMediaSyncExecutor.ChatMediaSyncManagerModel) {
    // A null executor means none has been made yet or the last one was released.
    if (syncExecutor == null) {
      logWarn("${this@ChatMediaSyncManagerImpl::class.simpleName} // processItem // creating SyncManager")
      syncExecutor = PushChatMediaSyncExecutorImpl(
        queue = linkedListFactory.create(),
        dispatchersProvider = dispatchersProvider,
        sendbirdUploadGroupOfFileMessagesUsecase = sendbirdUploadGroupOfFileMessagesUsecase,
        nonFatalLogger = nonFatalLogger
      )

      // Without this registration no executor event would reach the relay callbacks below or any
      // listener.
      syncExecutor?.putListener(this@ChatMediaSyncManagerImpl)
    }

    logWarn("${this@ChatMediaSyncManagerImpl::class.simpleName} // processItem // syncManager processItem(...) called")
    syncExecutor?.processItem(model)
  }

  @Synchronized
  override fun cancelExecution() {
    // Unlike the end callback, cancelling here does not tell state listeners that processing
    // stopped.
    syncExecutor?.cancelProcess()

    logWarn("${this::class.simpleName} // pushMediaHelperOnProcessingEnd // process cancelled")

    // The cancelled executor and its queue are never reused; a later processItem creates a new
    // one.
    syncExecutor = null

    logWarn("${this::class.simpleName} // pushMediaHelperOnProcessingEnd // syncManager nullified")
  }

  /**
   * Relays an item's outcome to every registered item listener, in the order they were added.
   */
  override fun pushMediaHelperItemProcessingEmission(response: ChatMediaSyncManager.ItemProcessingResponse) {
    for (listener in itemProcessingListeners) {
      listener.onChatMediaSyncManagerItemProcessingEmission(response)
    }
  }

  override fun pushMediaHelperProcessingStateEmission(isProcessing: Boolean) {
    for (listener in processingStateListeners) {
      listener.onChatMediaSyncManagerProcessingStateEmission(isProcessing = isProcessing)
    }
  }

  /**
   * Listeners hear false before the executor is cancelled and released; the next processItem then
   * builds a new one. Synchronized with processItem, so an item queued meanwhile keeps the
   * executor, which takes that item up.
   */
  @Synchronized
  override fun pushMediaHelperOnProcessingEnd() {
    for (listener in processingStateListeners) {
      listener.onChatMediaSyncManagerProcessingStateEmission(isProcessing = false)
    }

    if (syncExecutor?.hasQueuedItems() == true) return

    syncExecutor?.cancelProcess()

    logWarn("${this::class.simpleName} // pushMediaHelperOnProcessingEnd // process cancelled")

    syncExecutor = null

    logWarn("${this::class.simpleName} // pushMediaHelperOnProcessingEnd // syncManager nullified")
  }

  override fun putListener(listener: ChatMediaSyncManager.ItemProcessingListener) {
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // ItemProcessingListener // putListener called")
    // Removing any equal entry first keeps a listener registered once, so re-registering moves it
    // to the end instead of doubling its callbacks.
    itemProcessingListeners.removeIf { it == listener }
    itemProcessingListeners.add(listener)
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // ItemProcessingListener // putListener called // listeners.size = ${itemProcessingListeners.size}")
  }

  override fun removeListener(listener: ChatMediaSyncManager.ItemProcessingListener) {
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // ItemProcessingListener // removeListener called")
    // Removing a listener that was never added changes nothing.
    itemProcessingListeners.removeIf { it == listener }
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // ItemProcessingListener // removeListener called // listeners.size = ${itemProcessingListeners.size}")
  }

  override fun putListener(listener: ChatMediaSyncManager.ProcessingStateListener) {
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // Processing State Listener // putListener called")
    processingStateListeners.removeIf { it == listener }
    processingStateListeners.add(listener)
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // Processing State Listener // putListener called // listeners.size = ${processingStateListeners.size}")
  }

  override fun removeListener(listener: ChatMediaSyncManager.ProcessingStateListener) {
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // Processing State Listener // removeListener called")
    processingStateListeners.removeIf { it == listener }
    logInfo("${this@ChatMediaSyncManagerImpl::class.simpleName} // Processing State Listener // removeListener called // listeners.size = ${processingStateListeners.size}")
  }
}
