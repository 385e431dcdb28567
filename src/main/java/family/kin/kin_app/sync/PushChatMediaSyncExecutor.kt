package family.kin.kin_app.sync

import family.kin.kin_app.domain.chat.MediaCaptionModel

import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope

/**
 * Template for processing queued chat media such as images and videos
 */

abstract class PushChatMediaSyncExecutor(protected val queue: LinkedList<ChatMediaSyncManagerModel>)
    : CoroutineScope {

    /**
     * Volatile makes a write visible to readers on other threads; a check followed by a set is not
     * atomic by itself, so the subclass holds its lock for both.
     */
    @Volatile
    protected var isProcessing: Boolean = false

    /**
     * Only one listener is held at a time, and putListener replaces any previous one.
     */
    private var listener: Listener? = null

    /**
     * Forwards an item processing response to the listener
     */
    fun emit(response: ChatMediaSyncManager.ItemProcessingResponse) {
        // With no listener attached, emissions are dropped, not buffered.
        listener?.pushMediaHelperItemProcessingEmission(response)
    }

    /**
     * Forwards the current processing state to the listener
     */
    fun emitState() {
        listener?.pushMediaHelperProcessingStateEmission(isProcessing)
    }

    abstract fun processItems(list: List<ChatMediaSyncManagerModel>)

    fun emitOnProcessEnd() {
        listener?.pushMediaHelperOnProcessingEnd()
    }


    abstract fun processItem(model: ChatMediaSyncManagerModel)


    fun putListener(listener: Listener) {
        this.listener = listener
    }

    fun removeListener() {
        this.listener = null
    }

    abstract fun isProcessingItemsForChannel(channelUrl: String): Boolean

    /**
     * True while items wait in the queue, the one being uploaded included
     */
    fun hasQueuedItems(): Boolean = synchronized(this) { queue.isNotEmpty() }

    abstract fun cancelProcess()

    /**
     * Listener to watch for emission of response
     */
    interface Listener {
        fun pushMediaHelperItemProcessingEmission(response: ChatMediaSyncManager.ItemProcessingResponse)
        fun pushMediaHelperProcessingStateEmission(isProcessing: Boolean)
        fun pushMediaHelperOnProcessingEnd()
    }

    /**
     * Chat media items to be processed for a channel
     */
    class ChatMediaSyncManagerModel(val channelUrl: String, val list: List<MediaCaptionModel>)
}
