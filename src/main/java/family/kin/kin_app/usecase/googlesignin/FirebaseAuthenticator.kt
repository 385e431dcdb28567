/*
 * Exchanges a Google ID token for a Firebase ID token. The public method checks the activity,
 * wraps the token in a credential and signs in to Firebase. On success it force-refreshes the
 * signed-in user's ID token. The callback-based Tasks are turned into one suspend call with
 * suspendCancellableCoroutine, and every outcome comes back as a Resource.
 */
package family.kin.kin_app.usecase.googlesignin

import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseAuthenticator(private val errorModelFactory: ErrorModelFactory) {
    suspend fun authenticateOnFBWithGoogleJWT(
        activity: FragmentActivity?,
        idToken: String
    ): Resource<String> {
        if (activity == null) {
            // A missing activity becomes an error Resource here instead of an exception, so
            // callers handle it like any other failure.
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.ACTIVITY_NULL)
        }

        return signInWithCredential(
            activity,
            Firebase.auth,
            GoogleAuthCredentialProvider().provide(idToken)
        )
    }

    private suspend fun signInWithCredential(
        activity: FragmentActivity,
        fbAuth: FirebaseAuth,
        credential: AuthCredential
    ): Resource<String> = suspendCancellableCoroutine { continuation ->
        fbAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    // Sign-in has succeeded, but the user is read back from the auth instance
                    // rather than from the task result, so a null check is still needed.
                    val user = fbAuth.currentUser
                    if (user == null) {
                        continuation.resume(errorModelFactory.createError(ErrorModelFactory.ErrorCode.FB_USER_NULL))
                    } else {
                        // Passing true forces a fresh token from the server instead of a cached
                        // one.
                        user.getIdToken(true)
                            .addOnCompleteListener { idTokenTask ->
                                if (idTokenTask.isSuccessful) {
                                    val token = idTokenTask.result.token
                                    if (token == null) {
                                        continuation.resume(errorModelFactory.createError(ErrorModelFactory.ErrorCode.FB_TOKEN_NULL))
                                    } else {
                                        continuation.resume(Resource.Success(token))
                                    }
                                } else {
                                    idTokenTask.exception?.printStackTrace()

                                    // A failed task also reaches the failure listener, and
                                    // resuming a continuation twice throws, so only the first
                                    // resume may run; the isActive check enforces that.
                                    if (continuation.isActive) continuation.resume(
                                        errorModelFactory.createError(
                                            ErrorModelFactory.ErrorCode.EXTERNAL_API_ERROR,
                                            idTokenTask.exception
                                        )
                                    )
                                }
                            }
                            .addOnCanceledListener {
                                // A cancelled token task is also reported to the complete listener
                                // as unsuccessful. Whichever listener resumes first decides the
                                // error code.
                                if (continuation.isActive) continuation.resume(
                                    errorModelFactory.createError(
                                        ErrorModelFactory.ErrorCode.FB_GET_ID_TOKEN_CANCELLED
                                    )
                                )
                            }
                            .addOnFailureListener { exception ->
                                if (continuation.isActive) continuation.resume(
                                    errorModelFactory.createError(
                                        ErrorModelFactory.ErrorCode.EXTERNAL_API_ERROR,
                                        exception
                                    )
                                )
                            }
                    }
                } else {
                    task.exception?.printStackTrace()

                    // This is the same guard as in the token branch: failure reaches both this
                    // listener and the failure listener below, and only one of them may resume.
                    if (continuation.isActive) continuation.resume(
                        errorModelFactory.createError(
                            ErrorModelFactory.ErrorCode.EXTERNAL_API_ERROR,
                            task.exception
                        )
                    )
                }
            }
            .addOnCanceledListener {
                // A cancelled sign-in also reaches the complete listener with no exception.
                // Whichever runs first decides between this code and EXTERNAL_API_ERROR.
                if (continuation.isActive) continuation.resume(
                    errorModelFactory.createError(
                        ErrorModelFactory.ErrorCode.FB_SIGN_IN_CREDENTIALS_CANCELLED
                    )
                )
            }
            .addOnFailureListener { exception ->
                if (continuation.isActive) continuation.resume(
                    errorModelFactory.createError(
                        ErrorModelFactory.ErrorCode.EXTERNAL_API_ERROR,
                        exception
                    )
                )
            }
    }
}
