/*
 * Turns the Firebase Messaging token task, which reports through callbacks, into a suspend call
 * that returns Resource<String>. getFcmToken adds complete, cancel and failure listeners to the
 * same task. Each failing path builds a Resource.Failure through ErrorModelFactory, logs a private
 * wrapper exception through NonFatalLogger, and resumes the coroutine with that failure. A failed
 * or cancelled task also reaches the complete listener as not successful, so the error code the
 * caller sees depends on which listener runs first.
 */
package family.kin.kin_app.usecase.googlesignin

import com.google.firebase.messaging.FirebaseMessaging

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FCMTokenSource (
    private val firebaseMessaging: FirebaseMessaging,
    private val errorModelFactory: ErrorModelFactory,
    private val nonFatalLogger: NonFatalLogger,
){
    /**
     * Here `this` is the FCMTokenSource instance, so every logged message carries its hashCode and
     * log lines can be matched to one source.
     */
    suspend fun getFcmToken(): Resource<String> = suspendCancellableCoroutine<Resource<String>> { continuation ->
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful){
                val errorResource = errorModelFactory.createError(
                    errorCode = ErrorModelFactory.ErrorCode.FB_GET_FCM_TOKEN_TASK_NOT_SUCCESSFUL
                )
                // The exception can be null on this path, for example for a cancelled task, so it
                // is handled as nullable throughout.
                val exc: Exception? = task.exception
                exc?.printStackTrace()
                val nonFatalException:  TaskNotSuccessfulException = TaskNotSuccessfulException(
                    hashcode = this.hashCode(),
                    resourceFailure = errorResource,
                    e = exc,
                )
                nonFatalLogger.log(nonFatalException)
                // Resume only once; later callbacks may fire after the continuation completed
                if (continuation.isActive) {
                    continuation.resume(errorResource)
                }
                return@addOnCompleteListener
            } else {
                // task.result is read only after isSuccessful is true, because reading it on a
                // failed task throws instead of returning.
                val resultToken: String = task.result
                if (continuation.isActive) {
                    continuation.resume(Resource.Success(resultToken))
                }
            }
        }.addOnCanceledListener {
            // A cancelled task gets its own error code, and its logged exception wraps no cause.
            val errorResource = errorModelFactory.createError(
                errorCode = ErrorModelFactory.ErrorCode.FB_GET_FCM_TOKEN_TASK_CANCELLED
            )
            nonFatalLogger.log(
                TaskCancelledException(
                    hashcode = this.hashCode(),
                    resourceFailure = errorResource,
                )
            )
            if (continuation.isActive) {
                continuation.resume(errorResource)
            }
        }.addOnFailureListener { e ->
            val errorResource = errorModelFactory.createError(
                errorCode = ErrorModelFactory.ErrorCode.FB_GET_FCM_TOKEN_TASK_FAILURE
            )
            nonFatalLogger.log(
                TaskFailureException(
                    hashcode = this.hashCode(),
                    e = e,
                    resourceFailure = errorResource,
                )
            )
            if (continuation.isActive) {
                continuation.resume(errorResource)
            }
        }
    }

    /**
     * These inner exceptions are only handed to the logger and never thrown, and each holds a
     * reference to its FCMTokenSource.
     */
    private inner class TaskNotSuccessfulException(
        hashcode: Int,
        resourceFailure: Resource.Failure,
        e: Exception?,
    ): Exception() {
        /**
         * The message falls back from the exception's message, to the exception itself, to "null
         * exception", and is laid out as "hash // detail // failure".
         */
        override val message = "$hashcode // ${e?.message ?: e ?: "null exception"} // $resourceFailure"
    }

    private inner class TaskCancelledException(
        hashcode: Int,
        resourceFailure: Resource.Failure,
    ): Exception() {
        override val message = "$hashcode // $resourceFailure"
    }

    private inner class TaskFailureException(
        hashcode: Int,
        e: Exception,
        resourceFailure: Resource.Failure,
    ): Exception() {
        /**
         * No fallback is needed here because the failure listener always receives a non-null
         * exception.
         */
        override val message = "$hashcode // ${e.message} // $resourceFailure"
    }
}
