/*
 * Builds string-keyed request maps for Google token sign-in, email/password login and account
 * creation, then passes each API call to the delegated doCall. Every method gives doCall an
 * identity mapper, so the API's response model reaches the caller unchanged inside the returned
 * Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.responses.AuthTokenServerResponseModel
import family.kin.kin_app.responses.Token
import family.kin.kin_app.states.Resource

/**
 * RemoteResponseHandler is implemented by delegating to the injected handler, so doCall here runs
 * that object's implementation.
 */
class LoginRemoteDataSourceImpl(
    private val api: API,
    remoteResponseHandler: RemoteResponseHandler,
) : LoginRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {
    override suspend fun authWithGoogle(
        firebaseToken: String
    ): Resource<AuthTokenServerResponseModel> {
        val requestData = mapOf<String, String>("token" to firebaseToken)

        return doCall(
            call = { api.googleAuth(requestData) },
            mapper = { it }
        )
    }

    override suspend fun loginWithEmailPassword(
        email: String,
        password: String
    ): Resource<Token> {
        val requestMap = mapOf<String, String>(
            "email" to email,
            "password" to password
        )

        return doCall(
            call = { api.login(requestMap) },
            mapper = { it }
        )
    }

    override suspend fun createUser(
        email: String,
        password: String,
        appsFlyerMarketingId: String
    ): Resource<Token> {
        val requestMap = mutableMapOf<String, String>(
            "email" to email,
            "password" to password)
        // The marketing id is added only when it has non-whitespace text, so a blank id such as "
        // " sends just email and password.
        if (appsFlyerMarketingId.isNotBlank()) {
            requestMap["marketingId"] = appsFlyerMarketingId
        }
        return doCall(
            call = {
                      api.createUser(requestMap)
            },
            mapper = { it }
        )
    }
}
