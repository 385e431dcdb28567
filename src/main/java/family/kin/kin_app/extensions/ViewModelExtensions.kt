/*
 * Launches work in the ViewModel's scope on the given dispatcher, with one exception handler that
 * prints each failure, reports it to the non-fatal logger, then runs the caller's error and end
 * callbacks.
 */
package family.kin.kin_app.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ViewModel.invokeHandlingError(
    dispatcher: CoroutineDispatcher,
    mainBlock: suspend () -> Unit,
    onErrorBlock: ((Throwable) -> Unit)? = null,
    endBlock: (() -> Unit)? = null
): Job {
    // The handler sits on the launched root coroutine, so a throw from mainBlock lands here
    // instead of crashing. Cancellation never reaches it, so neither callback runs then.
    val handler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        NonFatalLoggerImpl.log(e)
        onErrorBlock?.invoke(e)
        endBlock?.invoke()
    }
    return viewModelScope.launch(context = dispatcher + handler) {
        mainBlock()
        // This line is reached only when mainBlock returns normally. On failure, the handler calls
        // endBlock instead.
        endBlock?.invoke()
    }
}

/**
 * The form for a trailing block: invokeHandlingError(dispatcher) { ... }.
 */
fun ViewModel.invokeHandlingError(
    dispatcher: CoroutineDispatcher,
    mainBlock: suspend () -> Unit,
): Job = invokeHandlingError(dispatcher, mainBlock, null, null)

/**
 * The returned Job only waits millis (500 by default), so callers can join it to pause.
 */
fun ViewModel.delay(
    dispatcher: CoroutineDispatcher,
    millis: Long = 500
) = viewModelScope.launch(context = dispatcher) { delay(millis) }
