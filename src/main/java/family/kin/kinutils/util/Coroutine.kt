/*
 * Builds a coroutine exception handler that prints each uncaught throwable's stack trace.
 */
package family.kin.kinutils.util

import kotlinx.coroutines.CoroutineExceptionHandler

fun basicCoroutineExceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
}
