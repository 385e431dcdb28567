/*
 * Turns the result of the Google sign-in activity into a Resource. A null, cancelled or data-less
 * result, a failed task, an ApiException or a missing ID token each become an error from
 * errorModelFactory. Only an account with an ID token yields Success, carrying the token and the
 * email, which may be null.
 */
package family.kin.kin_app.usecase.googlesignin

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode
import family.kin.kin_app.states.Resource

class GoogleSignInResultManager(private val errorModelFactory: ErrorModelFactory) {

    data class DataModel(
            val idToken: String,
            val email: String?,
    )

    /**
     * The checks run in order and the first one that fails picks the error code, so a cancelled
     * result that still carries a data intent returns ACTIVITY_RESULT_CANCELLED.
     */
    fun handleResult(result: ActivityResult?): Resource<DataModel> {
        if (result == null) {
            return errorModelFactory.createError(ErrorCode.ACTIVITY_RESULT_NULL)
        }
        /**
         * 0 is the value of Activity.RESULT_CANCELED.
         */
        if (result.resultCode == 0) {
            return errorModelFactory.createError(ErrorCode.ACTIVITY_RESULT_CANCELLED)
        }
        val data: Intent = result.data ?: return errorModelFactory.createError(ErrorCode.GOOGLE_SIGN_IN_DATA_INTENT_NULL)
        val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (completedTask.isSuccessful) {
            try {
                val account = completedTask.getResult(ApiException::class.java)
                val authToken = account.idToken
                return if (authToken != null) {
                    val email = account.email
                    Resource.Success(DataModel(authToken, email))
                } else {
                    errorModelFactory.createError(ErrorCode.GOOGLE_ACCOUNT_ID_TOKEN_NULL)
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                return errorModelFactory.createError(ErrorCode.EXTERNAL_API_ERROR, e)
            }
        } else {
            // The task's exception can be null here, and it is passed to createError as is.
            val e = completedTask.exception
            e?.printStackTrace()
            return errorModelFactory.createError(ErrorCode.EXTERNAL_API_ERROR, e)
        }
    }

}
