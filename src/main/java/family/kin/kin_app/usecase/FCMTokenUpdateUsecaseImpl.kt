/*
 * Saves a new push-notification token locally, then registers it with the server and then with
 * chat, but only when a bearer token is available. The method stops early on a blank push token or
 * a missing bearer token. The server result is only logged, so chat registration runs whether it
 * succeeded or failed.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.api.requestmodel.RegisterFcmTokenServerRequestModel
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.chat.ChatRegisterFCMTokenUsecase
import family.kin.kin_app.util.logError
import family.kin.kin_app.util.logInfo

class FCMTokenUpdateUsecaseImpl(
    private val repository: LegacyRepository,
    private val tokenRepository: TokenRepository,
    private val chatRegisterFCMTokenUsecase: ChatRegisterFCMTokenUsecase
) : FCMTokenUpdateUsecase {

    override suspend fun updateFCMToken(fcmToken: String?) {
        if (fcmToken.isNullOrBlank()) return

        // The token is stored before the bearer check, so it is kept locally even when the method
        // returns without registering.
        tokenRepository.storeFcmToken(fcmToken)
        
        // Any exception from reading the bearer token becomes null, so the method returns at the
        // next check instead of throwing.
        val bearerToken = runCatching {
            tokenRepository.getBearerToken()
        }.getOrNull()

        if (bearerToken.isNullOrBlank()) return

        val tokenList = RegisterFcmTokenServerRequestModel(
            deviceId = listOf(fcmToken)
        )
        when (repository.registerFcmToken(bearerToken, tokenList)) {
            is Resource.Success -> {
                logInfo("register, success", "PUSH_NOTIFICATIONS")
            }

            else -> {
                logError("register, failure", "PUSH_NOTIFICATIONS")
            }
        }

        chatRegisterFCMTokenUsecase.invoke(fcmToken, true)
    }

}
