/*
 * Fetches the FCM token and, if that succeeds, passes it to the update use case before returning
 * it. A failed fetch is returned unchanged and skips the update.
 */
package family.kin.kin_app.usecase.googlesignin

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.FCMTokenUpdateUsecase

class GetAndUpdateFCMTokenUsecase(
    private val fcmTokenSource: FCMTokenSource,
    private val fcmTokenUpdateUsecase: FCMTokenUpdateUsecase,
) {
    suspend operator fun invoke(): Resource<String> {
        return when (val fcmTokenRsc: Resource<String> = fcmTokenSource.getFcmToken()) {
            is Resource.Success -> {
                val fcmToken = fcmTokenRsc.data
                // Whatever updateFCMToken returns is not inspected. The fetched token is then
                // wrapped in a new Success.
                fcmTokenUpdateUsecase.updateFCMToken(fcmToken)
                fcmToken.toResourceSuccess()
            }

            is Resource.Failure -> {
                fcmTokenRsc
            }
        }
    }
}
