/*
 * Coroutine scope whose lifetime is managed by hand: initScope creates a supervisor job,
 * destroyScope cancels it, and the launch helpers run blocks under that job with the shared
 * exception handler. initScope must run before any launch, and it can be called again after
 * destroy to start over.
 */
package family.kin.kin_app.util.coroutinescope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

interface InstanceScope : CoroutineScope {

    /**
     * Replaced by each initScope call; coroutines already started stay on the old job.
     */
    var job: Job
    val uiDispatcher: CoroutineDispatcher
    val exceptionHandler: CoroutineExceptionHandler

    /**
     * Recomputed on each access, so it always uses the current job.
     */
    override val coroutineContext: CoroutineContext
        get() = uiDispatcher + job + exceptionHandler

    fun initScope() {
        job = SupervisorJob()
    }

    /**
     * Cancels every coroutine launched under the current job; launches made afterwards are
     * cancelled at once until initScope runs again.
     */
    fun destroyScope() {
        job.cancel()
    }

    /**
     * Runs on the UI dispatcher. Uncaught exceptions go to exceptionHandler instead of crashing
     * the app.
     */
    fun invokeHandlingError(block: suspend () -> Unit) {
        launch(uiDispatcher + job + exceptionHandler) {
            block()
        }
    }

    /**
     * Same as above, but the caller chooses the dispatcher, for example for IO work.
     */
    fun invokeHandlingError(coroutineDispatcher: CoroutineDispatcher, block: suspend () -> Unit) {
        launch(coroutineDispatcher + job + exceptionHandler) {
            block()
        }
    }
}
