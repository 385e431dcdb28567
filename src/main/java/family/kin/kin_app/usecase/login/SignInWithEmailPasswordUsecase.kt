/*
 * Runs the email-and-password sign-in as a chain of Resource-returning steps, and the first
 * Failure is returned at once. It logs in through the repository, refreshes the user from the
 * server into the database and asks the onboarding check where the user stands. Only a user in the
 * ready state continues: the messaging token is updated, the user is reread from the database, the
 * cached KinApplication values are reset and the user is stored as the current bundle.
 */
package family.kin.kin_app.usecase.login

import family.kin.kin_app.KinApplication
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.data.repository.LoginRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.googlesignin.GetAndUpdateFCMTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class SignInWithEmailPasswordUsecase(
    private val loginRepository: LoginRepository,
    private val getAndUpdateFCMTokenUsecase: GetAndUpdateFCMTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val analyticsManager: AnalyticsManager,
    private val checkUserStateForOnboardingUsecase: CheckUserStateForOnboardingUsecase
) {
    suspend operator fun invoke(
        email: String,
        password: String
    ): Resource<CheckUserStateForOnboardingUsecase.Response> {
        val loginResource = loginRepository.loginWithEmailPassword(email, password)
        when (loginResource) {
            is Resource.Failure -> return loginResource
            is Resource.Success -> {}
        }

        // pull the user from the server, then save to db
        val currentUserResource = getCurrentUserUsecase.invokeFromServerAndPersist()
        when (currentUserResource) {
            is Resource.Failure -> return currentUserResource
            is Resource.Success -> {}
        }

        // The onboarding check reads the user through invokeFromDb, so it relies on the copy
        // persisted by the server refresh above.
        val onboardingResource = checkUserStateForOnboardingUsecase.invoke()
        when (onboardingResource) {
            is Resource.Failure -> return onboardingResource
            is Resource.Success -> {}
        }
        // stop the login process before updating the FCM token unless the user is ready
        if (onboardingResource.data != CheckUserStateForOnboardingUsecase.Response.UserIsReady) {
            // An unfinished onboarding state is returned as a success, so callers can route to the
            // matching screen.
            return onboardingResource
        }

        val fcmResource = getAndUpdateFCMTokenUsecase.invoke()
        when (fcmResource) {
            is Resource.Failure -> return fcmResource
            is Resource.Success -> {}
        }

        // get the freshly saved user from the db
        val currentUserResourceAfterFcm = getCurrentUserUsecase.invokeFromDb()
        when (currentUserResourceAfterFcm) {
            is Resource.Failure -> return currentUserResourceAfterFcm
            is Resource.Success -> {}
        }

        // clear the cached bundles before storing the signed-in user
        KinApplication.userBundle = null
        KinApplication.altUserBundle = null
        KinApplication.familyBundle = null
        KinApplication.userProfileMediaId = null

        // If any step above failed, the KinApplication caches were never touched. They are only
        // replaced once every step has succeeded.
        val currentUser = currentUserResourceAfterFcm.data
        analyticsManager.logIn(currentUser.userId)
        KinApplication.userBundle = currentUser
        // This is the UserIsReady success from the onboarding check. The FCM and user resources
        // only gate whether this point is reached.
        return onboardingResource
    }
}
