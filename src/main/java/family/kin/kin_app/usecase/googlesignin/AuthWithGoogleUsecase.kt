/*
 * Turns a Google sign-in activity result into the user's onboarding state by chaining steps with
 * Resource.flatMap on the IO dispatcher. The Google result is read, its email saved and its ID
 * token used for Firebase sign-in. The Firebase response is then passed to Kin server
 * authentication, followed by an FCM token update and a fetch-and-persist of the current user.
 * Finally, cached application bundles are cleared and a marketing ID is attached when the user has
 * none.
 */
package family.kin.kin_app.usecase.googlesignin

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.KinApplication
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.LastLoginEmailUsecase
import family.kin.kin_app.usecase.login.AuthInKinServerWithGoogleUsecase
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserMarketingIdUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.appsflyer.AppsFlyerService
import family.kin.kin_app.util.reactive.flatMap
import kotlinx.coroutines.withContext

class AuthWithGoogleUsecase(
    private val googleSignInResultManager: GoogleSignInResultManager,
    val firebaseAuthenticator: FirebaseAuthenticator,
    private val dispatchersProvider: DispatchersProvider,
    val authInKinServerWithGoogleUsecase: AuthInKinServerWithGoogleUsecase,
    val checkUserStateForOnboardingUsecase: CheckUserStateForOnboardingUsecase,
    val getCurrentUserUsecase: GetCurrentUserUsecase,
    val updateUserMarketingIdUsecase: UpdateUserMarketingIdUsecase,
    val getAndUpdateFCMTokenUsecase: GetAndUpdateFCMTokenUsecase,
    val lastLoginEmailUsecase: LastLoginEmailUsecase,
    val appsFlyerService: AppsFlyerService
) {

    suspend operator fun invoke(
        activity: FragmentActivity,
        result: ActivityResult
    ): Resource<out CheckUserStateForOnboardingUsecase.Response> {
        return withContext(dispatchersProvider.io) {
            val googleSignInResultSafe = googleSignInResultManager.handleResult(result)
            val firebaseAuthResponse = googleSignInResultSafe.flatMap { googleSignInResult ->
                lastLoginEmailUsecase.invokeSave(googleSignInResult.email)
                // The email is saved before Firebase sign-in is attempted, so it is stored even if
                // that sign-in fails.
                firebaseAuthenticator.authenticateOnFBWithGoogleJWT(
                    activity,
                    googleSignInResult.idToken
                )
            }
            val tokenServerResponse =
                firebaseAuthResponse.flatMap {
                    authInKinServerWithGoogleUsecase.invoke(it)
                }

            val addFCMToken = tokenServerResponse.flatMap {
                // This call's return value is not used; the chain continues with the user fetched
                // and persisted on the next line.
                getAndUpdateFCMTokenUsecase()
                getCurrentUserUsecase.invokeFromServerAndPersist()
            }

            return@withContext addFCMToken.flatMap { userMobileModel ->
                // Drop cached data from any previous session
                KinApplication.userBundle = null
                KinApplication.altUserBundle = null
                KinApplication.familyBundle = null
                KinApplication.userProfileMediaId = null
                // A null AppsFlyer ID becomes "", which fails isNotBlank, so no marketing update
                // is attempted in that case.
                if (userMobileModel.marketingId == null) {
                    val appsFlyerId = appsFlyerService.getAppsFlyerId() ?: ""
                    if (appsFlyerId.isNotBlank()) {
                        // After the marketing ID update succeeds, the userId from its response
                        // becomes the AppsFlyer customer user ID before the onboarding check runs.
                        return@flatMap updateUserMarketingIdUsecase(appsFlyerId).flatMap {
                            appsFlyerService.setCustomerUserId(it.userId)
                            checkUserStateForOnboardingUsecase()
                        }
                    }
                }
                // Reached when the user already has a marketing ID or no usable AppsFlyer ID
                // exists.
                checkUserStateForOnboardingUsecase()
            }
        }
    }

}
