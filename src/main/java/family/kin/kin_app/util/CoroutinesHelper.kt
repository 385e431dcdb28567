/*
 * Starts each given suspend task in its own job on the caller's scope and dispatcher, plus one
 * extra job that only delays. The function returns at once. A caller that joins every returned job
 * waits for the slowest task or delayMillis, whichever is longer.
 */
package family.kin.kin_app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CoroutinesHelper {
    /**
     * With a 2000 ms delay, a 500 ms task is joined after about 2000 ms and a 3000 ms task after
     * about 3000 ms; with no tasks, only the delay job is returned.
     */
    fun collectBackgroundTasksWithMinimumDelay(delayMillis: Long = 2000,
                                               scope: CoroutineScope,
                                               dispatcher: CoroutineDispatcher,
                                               vararg block: suspend () -> Unit): List<Job> {
        val jobs = mutableListOf<Job>()
        block.forEach { task ->
            jobs += scope.launch(dispatcher) { task.invoke() }
        }
        // Extra job so that waiting on all jobs takes at least delayMillis
        jobs += scope.launch(dispatcher) {
            delay(delayMillis)
        }
        return jobs
    }
}
