/*
 * Turns a Throwable into a message for the user or into a Resource.Failure.
 */
package family.kin.kin_app.extensions

import android.content.Context

import family.kin.kin_app.R
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.ServiceLocator

fun Throwable.getErrorMessage(
    context: Context = ServiceLocator.application,
    messageIfNull: String? = null
): String {
    // Falls back in order: first the throwable's own message, then messageIfNull, then the default
    // error string from the context.
    return (message ?: messageIfNull) ?: context.getString(R.string.error_default_message)
}

fun Throwable.toResourceFailure(): Resource.Failure {
    return Resource.Failure(isNetworkError = false, errorCode = 0, errorBody = null, errorMessage = "No error message available", exception = this)
}
