/*
 * Runs three sign-in paths against LoginRemoteDataSource: a Google token, email and password, and
 * new-account creation. Each returns the remote response unchanged. On Success, each first saves
 * the returned token through SaveBearerTokenUsecase. The save is awaited before the method
 * returns, so it has finished by the time a caller sees the result.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.remote.LoginRemoteDataSource
import family.kin.kin_app.responses.AuthTokenServerResponseModel
import family.kin.kin_app.responses.Token
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.SaveBearerTokenUsecase

class LoginRepository(
    private val loginRemoteDataSource: LoginRemoteDataSource,
    private val saveBearerTokenUsecase: SaveBearerTokenUsecase
) {

    suspend fun authWithGoogle(firebaseToken: String): Resource<AuthTokenServerResponseModel> {
        val response: Resource<AuthTokenServerResponseModel> = loginRemoteDataSource.authWithGoogle(firebaseToken)
        // Any non-Success response skips the save and is returned as it came.
        if (response is Resource.Success) {
            val bearerToken = response.data.authToken
            saveBearerTokenUsecase(bearerToken)
        }

        return response
    }

    suspend fun loginWithEmailPassword(email: String, password: String): Resource<Token> {
        val response: Resource<Token> = loginRemoteDataSource.loginWithEmailPassword(email, password)
        if (response is Resource.Success) {
            val bearerToken = response.data.token
            saveBearerTokenUsecase(bearerToken)
        }
        return response
    }

    /**
     * appsFlyerMarketingId is only forwarded to the remote source and plays no part in saving the
     * token.
     */
    suspend fun createUser(email: String, password: String, appsFlyerMarketingId: String): Resource<Token> {
        val response: Resource<Token> = loginRemoteDataSource.createUser(email, password, appsFlyerMarketingId)
        if (response is Resource.Success) {
            val bearerToken = response.data.token
            saveBearerTokenUsecase(bearerToken)
        }
        return response
    }
}
