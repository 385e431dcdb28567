package family.kin.kin_app.sync

import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.PushChatMediaSyncExecutor.ChatMediaSyncManagerModel
import family.kin.kin_app.usecase.chat.SendbirdSendFileMessagesUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import java.util.LinkedList

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PushChatMediaSyncExecutorImpl(
    queue: LinkedList<ChatMediaSyncManagerModel>,
    private val dispatchersProvider: DispatchersProvider,
    private val sendbirdUploadGroupOfFileMessagesUsecase: SendbirdSendFileMessagesUsecase,
    nonFatalLogger: NonFatalLogger
) : PushChatMediaSyncExecutor(queue) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others or the scope, so later
     * processItem calls still run.
     */
    private val job = SupervisorJob()
    /**
     * Exceptions escaping launched coroutines are logged as non-fatal here instead of reaching the
     * default handler.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            nonFatalLogger.log(exception)
        }
    }

    /**
     * Every launch shares the one job, so cancelProcess cancels all of them together.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.io + job + exceptionHandler

    override fun isProcessingItemsForChannel(channelUrl: String): Boolean {
        val queue = this.queue
        return synchronized(this) {
            queue.map {
                it.channelUrl
            }.contains(channelUrl)
        }
    }

    override fun processItem(model: ChatMediaSyncManagerModel) {
        // The model is queued before processItem returns, so an end of processing reported
        // meanwhile finds it.
        synchronized(this) { queue.add(model) }
        launch {
            processItems()
        }
    }

    override fun processItems(list: List<ChatMediaSyncManagerModel>) {
        synchronized(this) { queue.addAll(list) }
        launch {
            processItems()
        }
    }

    @Synchronized
    private fun removeFirst() {
        this.queue.removeFirstOrNull()
    }

    private suspend fun processItems() {
        // A later call that finds processing already set returns and leaves its items for the
        // running loop to pick up.
        synchronized(this) {
            if (isProcessing) return
            isProcessing = true
        }
        emitState()
        val queue = this.queue
        // Uploads the head of the queue and drops it once handled, until the queue is empty
        while (true) {
            // The head stays queued during upload, so isProcessingItemsForChannel still reports
            // its channel.
            // processing is cleared under the same lock as the empty check, so an item queued
            // after it starts a new loop.
            val nextElement = synchronized(this) { queue.firstOrNull() ?: run { isProcessing = false; null } } ?: break
            val resource = sendbirdUploadGroupOfFileMessagesUsecase.invoke(nextElement)
            when (resource) {
                is Resource.Failure -> emit(ChatMediaSyncManager.ItemProcessingResponse.Failure(resource))
                is Resource.Success -> emit(ChatMediaSyncManager.ItemProcessingResponse.Success(resource.data))
            }
            // Dropped after success and after failure alike, so a failed item is not retried by
            // this loop.
            removeFirst()
        }
        emitOnProcessEnd()
    }

    override fun cancelProcess() {
        logWarn("${javaClass.simpleName} // cancelProcess called")
        removeListener()
        // A cancelled Job cannot restart, so launches from this scope after this point are
        // cancelled at once.
        job.cancel()
    }
}
