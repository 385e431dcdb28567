/*
 * App-wide coroutine scope that runs work on the provider's IO dispatcher.
 */
package family.kin.kin_app.util.coroutinescope

import family.kin.kin_app.util.DispatchersProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class GlobalCoroutineScope(private val dispatchersProvider: DispatchersProvider) : CoroutineScope {
    /**
     * Supervisor job, so one failing child does not cancel the others. The class exposes no way to
     * cancel it.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + dispatchersProvider.io
}
