/*
 * Schedules one-off SyncItemsWorker runs through WorkManager under a single unique work name,
 * either immediately or after a fixed delay.
 */
package family.kin.kin_app.worker

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import family.kin.kin_app.util.logInfo
import java.util.concurrent.TimeUnit

class SyncItemsWorkerInitializerImpl(
    private val workManagerProvider: WorkManagerProvider,
) : SyncItemsWorkerInitializer {

    companion object {
        /**
         * Both enqueue methods use this shared unique name with REPLACE, so each new request
         * cancels any pending or running one. For example, enqueueWithDelay followed by enqueueNow
         * leaves only the immediate run.
         */
        const val TAG = "SyncItemsWorkTag"
    }

    /**
     * Only enqueueWithDelay uses this value: its request waits 3 minutes before it becomes
     * eligible to run.
     */
    private val delayDurationMinutes: Long = 3

    override fun enqueueNow() {
        logInfo("SyncItemsWorkerInitializerImpl // initNow called")

        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SyncItemsWorker::class.java)
            .build()

        workManagerProvider
            .provide()
            .beginUniqueWork(
                TAG,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
            .enqueue()
    }

    override fun enqueueWithDelay() {
        logInfo("SyncItemsWorkerInitializerImpl // initWithDelay called")

        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SyncItemsWorker::class.java)
            .setInitialDelay(delayDurationMinutes, TimeUnit.MINUTES)
            .build()

        workManagerProvider
            .provide()
            .beginUniqueWork(
                TAG,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
            .enqueue()
    }

}
