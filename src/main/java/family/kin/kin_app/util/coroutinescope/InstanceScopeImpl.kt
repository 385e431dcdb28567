/*
 * Supplies the UI dispatcher and an exception handler that reports failures, leaving the job to be
 * set by initScope.
 */
package family.kin.kin_app.util.coroutinescope

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

class InstanceScopeImpl(override val uiDispatcher: CoroutineDispatcher) : InstanceScope {

    /**
     * Reading this before initScope throws UninitializedPropertyAccessException.
     */
    override lateinit var job: Job
    /**
     * The getter builds a new handler object on each access. All of these objects behave the same
     * way.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Prints the stack trace, then reports the exception as non-fatal. Nothing is
            // rethrown.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                NonFatalLoggerImpl.log(exception)
            }
        }
}
