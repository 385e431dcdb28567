/*
 * Background job that loads pending media upload items on the IO dispatcher and hands them to the
 * sync manager when there are any. When none remain, it clears the persisted media directory
 * instead. Koin injects its dependencies lazily, on first access inside doWork.
 */
package family.kin.kin_app.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.usecase.file.DeleteAllFilesInDirectoryUsecase
import family.kin.kin_app.usecase.media.GetMediaUploadItemsUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.logInfo
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

@Suppress("IncorrectNamedArgument")
class SyncItemsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val syncManager: SyncManager by inject()
    private val dispatchersProvider: DispatchersProvider by inject()

    private val getMediaUploadItemsUsecase: GetMediaUploadItemsUsecase by inject()
    private val deleteAllFilesInDirectoryUsecase: DeleteAllFilesInDirectoryUsecase by inject()

    /**
     * The path is resolved by a named Koin qualifier, so a String binding under exactly this name
     * must be registered.
     */
    private val persistedMultipleMediaDirPath: String by inject(named("persisted_multiple_media_origin_path_key"))

    override suspend fun doWork(): Result =
        withContext(dispatchersProvider.io) {
            logInfo("doWork called")

            // An empty list takes the cleanup path below, not the upload path.
            val items = getMediaUploadItemsUsecase.invokeOrEmpty()
            logInfo("doWork // items.size = ${items.size}")

            // This branch returns right after the push. The directory is therefore left in place
            // whenever items exist, and it is cleared only by a later run that finds none.
            if (items.isNotEmpty()) {
                syncManager.pushItemsToServer(items)

                return@withContext Result.success()
            }

            logInfo("doWork // items.isEmpty()")

            // Nothing left to upload, so the persisted media copies can be cleared
            deleteAllFilesInDirectoryUsecase.invoke(persistedMultipleMediaDirPath)


            // Both the upload and cleanup paths report success to WorkManager.
            return@withContext Result.success()
        }

}
