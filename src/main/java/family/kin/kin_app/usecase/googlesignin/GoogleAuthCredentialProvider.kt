/*
 * Wraps a Google ID token in a Firebase credential, passing null for the access token.
 */
package family.kin.kin_app.usecase.googlesignin

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider

class GoogleAuthCredentialProvider {
    fun provide(idToken: String): AuthCredential {
        return GoogleAuthProvider.getCredential(idToken, null)
    }
}
