/*
 * Validates an in-app purchase receipt and signature with the server, after getting a bearer
 * token.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.remote.PaymentsRemoteDataSource
import family.kin.kin_app.states.Resource

class PaymentsRepository(
    private val remoteDataSource: PaymentsRemoteDataSource,
    private val tokenRepository: TokenRepository
) {
    suspend fun validateIAP(receiptJson: String, signature: String): Resource<Any?> {
        // The token is fetched again on every call rather than cached here.
        val bearerToken = tokenRepository.getBearerToken()

        return remoteDataSource.validateIAP(
            bearerToken,
            receiptJson,
            signature
        )
    }
}
