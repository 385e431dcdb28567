/*
 * Logs the user out in a fixed order. It stops chat media sync and deletes failed media items,
 * unregisters the chat FCM token, disconnects Sendbird and unregisters the stored FCM token with
 * the server. After that it clears local state: a shared-pref flag, the current family, the
 * in-memory user and families, the database, analytics, the Firebase session and the stored
 * tokens. Failures from the chat and Sendbird steps are only logged and never stop the logout.
 * Every path that returns gives Success(true).
 */
package family.kin.kin_app.usecase.logout

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import family.kin.kin_app.ApplicationProvider
import family.kin.kin_app.KinApplication
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.data.api.requestmodel.UnRegisterFcmTokenServerRequestModel
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.usecase.DropDatabaseUsecase
import family.kin.kin_app.usecase.chat.ChatUnregisterFCMTokenUsecase
import family.kin.kin_app.usecase.chat.SendbirdDisconnectUserUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.media.DeleteFailedMediaItemsFromServerUsecase
import family.kin.kin_app.util.CacheStore
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.crypto.NewKeyStore

class LogoutUsecase(
    private val tokenRepository: TokenRepository,
    private val repository: LegacyRepository,
    private val newKeyStore: NewKeyStore,
    private val dropDatabaseUsecase: DropDatabaseUsecase,
    private val familyUsecase: FamilyUsecase,
    private val chatUnregisterFCMTokenUsecase: ChatUnregisterFCMTokenUsecase,
    private val sendbirdDisconnectUserUsecase: SendbirdDisconnectUserUsecase,
    private val deleteFailedMediaItemsFromServerUsecase: DeleteFailedMediaItemsFromServerUsecase,
    private val chatMediaSyncManager: ChatMediaSyncManager
) {
    suspend operator fun invoke(): Resource<Boolean> {

        // Sync is cancelled first, before the media cleanup and the local wipes that follow.
        chatMediaSyncManager.cancelExecution()
        deleteFailedMediaItemsFromServerUsecase()

        val resource = chatUnregisterFCMTokenUsecase()
        // Either result is only logged, so logout goes on even if the chat token could not be
        // unregistered.
        when (resource) {
            is Resource.Failure -> {
                logWarn("LogoutUsecase ${resource.errorMessage}")
            }

            is Resource.Success -> {
                logInfo("LogoutUsecase Success")
            }
        }

        val sendbirdDisconnectResource = sendbirdDisconnectUserUsecase()
        when (sendbirdDisconnectResource) {
            is Resource.Failure -> {
                logWarn("LogoutUsecase ${sendbirdDisconnectResource.errorMessage}")
            }

            is Resource.Success -> {
                logInfo("LogoutUsecase Success")
            }
        }
        // A null or blank token is skipped, so the non-null assertion below only sees a non-blank
        // value.
        tokenRepository.getFCMToken().let {
            if (it.isNullOrBlank().not()) {
                unregisterFCMToken(it!!)
            }
        }
        // If the app is not a KinApplication, Success is returned here, and all the local
        // clearing, Firebase sign-out and token wipes below are skipped.
        val application = ApplicationProvider.app as? KinApplication ?: return Resource.Success(true)
        CacheStore.clearSharedPref(application, "SERVICE_HAS_NO_POST")
        familyUsecase.clearCurrentFamilyId()
        application.apply {
            setUser(null)
            setFamilies(null)
        }
        // The database is dropped only after the current family and the in-memory user and
        // families are cleared.
        dropDatabaseUsecase()
        DefaultAnalyticsManager.instance.logout()
        Firebase.auth.signOut()
        newKeyStore.wipeBearerToken()
        newKeyStore.wipeChatToken()
        newKeyStore.wipeFCMToken()
        newKeyStore.wipeLastLoginUserEmail()
        return Resource.Success(true)
    }

    /**
     * Sends the token as a one-element list. This never reports a failure to the caller. Any
     * non-success result stores the token for a later unregister attempt.
     */
    private suspend fun unregisterFCMToken(fcmToken: String) {
        val request = UnRegisterFcmTokenServerRequestModel(listOf(fcmToken))
        (repository.unregisterFcmToken(request)).let {
            if (it is Resource.Success) logInfo("deRegister, success", "PUSH_NOTIFICATIONS")
            else {
                logInfo("deRegister, failure", "PUSH_NOTIFICATIONS")
                // Keep the token so it can be unregistered later
                newKeyStore.storeFCMTokenToUnregister(fcmToken)
            }
        }
    }
}
