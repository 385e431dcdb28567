/*
 * Brings the SendBird connection to an open state, reconnecting when needed. It first makes sure
 * an FCM token is registered with SendBird, whatever the current state is. It then acts on the
 * connection state passed in. OPEN returns at once, CONNECTING waits and checks again, and CLOSING
 * or CLOSED reconnect through the repository.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.domain.chat.SendBirdConnectionStateMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap
import kotlinx.coroutines.delay

class ConnectUserWithRetryStep(
    private val repository: ChatRepository,
    private val bearerToken: String,
    private val family: FamilyMobileModel
) {
    suspend operator fun invoke(
        model: SendBirdConnectionStateMobileModel
    ): Resource<Any> {
        // Ensure the FCM token is registered with SendBird before connecting
        if (!repository.chatSDKRemoteDataSource.isFcmTokenRegisteredInSendbird()) {
            // Any result other than Success skips registration. The result of registerFCMToken is
            // also ignored, so a failed registration never stops the connection steps below.
            when (val fcmTokenResult = repository.fcmTokenSource.getFcmToken()) {
                is Resource.Success -> {
                    // Register token with SendBird
                    repository.registerFCMToken(fcmTokenResult.data, false)
                }
                else -> {
                    // Token retrieval failed, continue anyway
                }
            }
        }
        
        // The when has no else branch, so these branches cover every connection state and each one
        // yields this step's result.
        return when (model) {
            // Already in correct state
            SendBirdConnectionStateMobileModel.OPEN -> model.toResourceSuccess()

            // Should be transitioning, wait briefly
            SendBirdConnectionStateMobileModel.CONNECTING -> {
                // This fixed 500 ms pause is the only wait before the state is checked again;
                // there is no further retry loop.
                delay(500)
                repository
                    .getCurrentConnectionState()
                    .flatMap { state ->
                        if (state == SendBirdConnectionStateMobileModel.OPEN) {
                            // The early return leaves only the flatMap lambda, so a connection
                            // that opened during the pause is not connected again.
                            return@flatMap state.toResourceSuccess()
                        }
                        repository.connectToSendBird(bearerToken, family.id)
                    }

            }

            // Closing/Closed - force fresh connection
            SendBirdConnectionStateMobileModel.CLOSING,
            SendBirdConnectionStateMobileModel.CLOSED -> {
                repository.connectToSendBird(bearerToken, family.id)
            }
        }


    }
}
