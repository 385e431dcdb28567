/*
 * Keeps a queue of media uploads and a set of listeners that are told the outcome of each item.
 * Subclasses add items with append and run the queue through processQueue, which lets only one run
 * of processing happen at a time. Per-item results reach listeners through emit.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.util.logInfo

import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope

abstract class SyncManager(
    protected val linkedList: LinkedList<MediaUploadMobileModel>
) : CoroutineScope {

    @Volatile
    private var isProcessing = false

    private val listeners = CopyOnWriteArrayList<Listener>()

    abstract fun pushItemsToServer(list: List<MediaUploadMobileModel>)

    abstract suspend fun processing()

    /**
     * The copy-on-write list walks a snapshot, so listeners added or removed during a call to emit
     * do not change who receives this response.
     */
    fun emit(response: ItemProcessingResponse) {
        for (listener in listeners) {
            listener.onSyncManagerEmission(response)
        }
    }

    fun putListener(listener: Listener) {
        logInfo("${this::class.simpleName}putListener called")
        listeners.removeIf {
            it::hashCode == listener::hashCode
        }
        listeners.add(listener)
        logInfo("${this::class.simpleName}putListener called // listeners.size = ${listeners.size}")
    }

    fun removeListener(listener: Listener) {
        logInfo("${this::class.simpleName}removeListener called")
        listeners.removeIf {
            it::hashCode == listener::hashCode
        }
        logInfo("${this::class.simpleName}removeListener called // listeners.size = ${listeners.size}")
    }

    interface Listener {
        fun onSyncManagerEmission(response: ItemProcessingResponse)
    }

    sealed class ItemProcessingResponse(val postId: String, val isFuture: Boolean) {
        class Success(postId: String, isFuture: Boolean) : ItemProcessingResponse(postId, isFuture)
        class SuccessAllMediaUploaded(postId: String, isFuture: Boolean) : ItemProcessingResponse(postId, isFuture)
        class Failure(postId: String, isFuture: Boolean) : ItemProcessingResponse(postId, isFuture)
    }

    @Synchronized
    protected fun append(mediaUploadDbModel: MediaUploadMobileModel) {
        // An item whose id is already queued is dropped, so queue ids [a, b] plus a stays [a, b].
        val fromQueue = linkedList.firstOrNull {
            it.id == mediaUploadDbModel.id
        }
        if (fromQueue != null) return
        linkedList.add(mediaUploadDbModel)
    }

    /**
     * Calls the single-item append while holding the same lock, which the JVM allows because the
     * lock is reentrant.
     */
    @Synchronized
    protected fun append(list: List<MediaUploadMobileModel>) {
        for (item in list) {
            append(item)
        }
    }

    @Synchronized
    protected fun removeFirst() {
        linkedList.removeFirstOrNull()
    }

    /**
     * Checks and sets the flag under one lock, so two callers at the same time cannot both start
     * processing.
     */
    @Synchronized
    private fun tryStartProcessing(): Boolean {
        if (isProcessing) return false
        isProcessing = true
        return true
    }

    /**
     * Returns at once if another call is already processing, and clears the flag once processing
     * returns.
     */
    protected suspend fun processQueue() {
        if (!tryStartProcessing()) return
        processing()
        isProcessing = false
    }
}
