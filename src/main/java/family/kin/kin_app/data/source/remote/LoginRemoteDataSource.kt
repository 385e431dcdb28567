/*
 * Declares the remote sign-in calls: authenticating with Google using a Firebase token, creating
 * an email/password account, and email/password login, each returning a Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.responses.AuthTokenServerResponseModel
import family.kin.kin_app.responses.Token
import family.kin.kin_app.states.Resource

interface LoginRemoteDataSource {

    suspend fun authWithGoogle(firebaseToken: String): Resource<AuthTokenServerResponseModel>

    suspend fun createUser(email: String, password: String, appsFlyerMarketingId: String): Resource<Token>
    suspend fun loginWithEmailPassword(email: String, password: String): Resource<Token>
}
