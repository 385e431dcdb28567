/*
 * Uploads queued media files one at a time in a background coroutine and reports the result of
 * each to observers. pushItemsToServer appends items to the shared queue inherited from
 * SyncManager, schedules the sync worker and starts queue processing. processing then drains that
 * queue: it uploads the head item, emits a result, cleans up the stored record and only then
 * removes the item. After a successful upload it also checks whether any stored uploads remain for
 * the same post.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.source.remote.FileUploadRemoteDataSource
import family.kin.kin_app.domain.media.IdMediaPathModel
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.media.DeleteByConditionUsecase
import family.kin.kin_app.usecase.media.DeleteSuccessfulMediaUsecase
import family.kin.kin_app.usecase.media.GetMediaUploadItemsUsecase
import family.kin.kin_app.usecase.media.UpdateFailedPushMediaUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.worker.SyncItemsWorkerInitializer
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SyncManagerImpl(linkedList: LinkedList<MediaUploadMobileModel>, private val dispatchersProvider: DispatchersProvider, private val fileUploadUsecase: FileUploadUsecase, private val getMediaUploadItemsUsecase: GetMediaUploadItemsUsecase, private val deleteSuccessfulMediaUsecase: DeleteSuccessfulMediaUsecase, private val updateFailedPushMediaUsecase: UpdateFailedPushMediaUsecase, private val deleteByConditionUsecase: DeleteByConditionUsecase, private val syncItemsWorkerInitializer: SyncItemsWorkerInitializer) : SyncManager(linkedList) {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the job or the other
     * coroutines launched in this scope.
     */
    private val job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.io + job

    /**
     * The lock covers only starting the coroutine; append, worker scheduling and processQueue run
     * afterwards on the IO dispatcher, outside the lock.
     */
    @Synchronized
    override fun pushItemsToServer(list: List<MediaUploadMobileModel>) {
        launch {
            append(list)
            syncItemsWorkerInitializer.enqueueWithDelay()
            processQueue()
        }
    }

    override suspend fun processing() {
        while (linkedList.isNotEmpty()) {
            // The head item is read but not taken off here; it is removed only after its upload is
            // handled, so an item stays queued while it is uploading.
            val model = linkedList.firstOrNull() ?: break
            logInfo("SyncManagerImpl // Processing item")
            when (val response = fileUploadUsecase.uploadFile(model)) {
                is FileUploadRemoteDataSource.Response.Failure -> {
                    emit(ItemProcessingResponse.Failure(model.postId, model.isFuture))
                    // The failed record is marked using the id from the failure response; the
                    // local entry is then deleted by model id and file path.
                    updateFailedPushMediaUsecase(response.id)
                    deleteByConditionUsecase(IdMediaPathModel(model.id, model.absolutePathToTheLocalFile))
                }
                is FileUploadRemoteDataSource.Response.Success -> {
                    emit(ItemProcessingResponse.Success(model.postId, model.isFuture))
                    deleteSuccessfulMediaUsecase(IdMediaPathModel(model.id, model.absolutePathToTheLocalFile))
                    // Example: two queued items for post 7. After the first succeeds, the stored
                    // list still holds the second one for post 7, so nothing more is emitted.
                    // After the second succeeds, no entry for post 7 remains, and
                    // SuccessAllMediaUploaded fires.
                    val all = getMediaUploadItemsUsecase.invokeOrEmpty()
                    val allIds = all.map { it.postId }
                    // No pending uploads left for this post
                    if (model.postId !in allIds) {
                        emit(ItemProcessingResponse.SuccessAllMediaUploaded(model.postId, model.isFuture))
                    }
                }
            }
            removeFirst()
        }
        logInfo("SyncManagerImpl // End of processing")
    }
}
