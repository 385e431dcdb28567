/*
 * Sends the FCM tokens queued in the key store for unregistration to the server, and clears that
 * queue only after the server call succeeds.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.api.requestmodel.UnRegisterFcmTokenServerRequestModel
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.crypto.NewKeyStore
import family.kin.kin_app.util.logInfo

class UnregisterFCMTokensUsecase(
    private val newKeystore: NewKeyStore,
    private val repository: LegacyRepository,
) {
    suspend operator fun invoke() {
        val toUnregisterFCMTokenModel = newKeystore.getToUnregisterFCMTokenModel()

        // No request is made when nothing is queued.
        if (toUnregisterFCMTokenModel == null || toUnregisterFCMTokenModel.set.isEmpty()) return

        val model = UnRegisterFcmTokenServerRequestModel(
            toUnregisterFCMTokenModel.set.toList()
        )

        // On failure the tokens stay queued, so the next invocation reads and sends them again.
        when (repository.unregisterFcmToken(model)) {
            is Resource.Failure -> logInfo("FCMTokens couldn't be removed successfully from server")
            is Resource.Success -> {
                logInfo("FCMTokens removed successfully from server")
                newKeystore.wipeFCMTokensToUnregister()
            }
        }
    }
}
