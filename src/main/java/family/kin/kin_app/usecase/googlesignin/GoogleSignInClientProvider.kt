/*
 * Builds a Google Sign-In client for the given activity. The client requests an ID token for the
 * app's default web client ID and the user's email, the kind of token FirebaseAuthenticator takes.
 */
package family.kin.kin_app.usecase.googlesignin

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import family.kin.kin_app.R

class GoogleSignInClientProvider {
    fun provide(activity: FragmentActivity?): GoogleSignInClient {
        // Unlike FirebaseAuthenticator, a null activity throws here instead of returning an error
        // Resource.
        val safeActivity = activity
            ?: throw IllegalStateException("Activity cannot be null")

        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(safeActivity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        return GoogleSignIn.getClient(safeActivity, gso)
    }
}
