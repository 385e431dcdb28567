/*
 * Signs up a new user with email and password. The email and then the password are validated, the
 * account is created through the repository, and the current user is fetched from the server and
 * persisted. Every step hands back its own failure straight away. The AppsFlyer customer id, the
 * analytics login and the FCM token update run only after the user fetch succeeds.
 */
package family.kin.kin_app.usecase.login

import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.data.repository.LoginRepository
import family.kin.kin_app.domain.validation.emailpassword.EmailValidator
import family.kin.kin_app.domain.validation.emailpassword.PasswordValidator
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.googlesignin.GetAndUpdateFCMTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.appsflyer.AppsFlyerService

class SignUpWithEmailPasswordUsecase(
    private val loginRepository: LoginRepository,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getAndUpdateFCMTokenUsecase: GetAndUpdateFCMTokenUsecase,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator,
    private val appsFlyerService: AppsFlyerService,
    private val analyticsManager: AnalyticsManager
) {

    suspend operator fun invoke(email: String, password: String): Resource<UserMobileModel> {
        // Validate email
        val emailResource = emailValidator.validate(email)
        // An invalid email stops the flow before the password is checked or any network call is
        // made.
        if (emailResource is Resource.Failure) {
            return emailResource
        }

        // Validate password
        val passwordResource = passwordValidator.validate(password)
        if (passwordResource is Resource.Failure) {
            return passwordResource
        }

        // Retrieve the AppsFlyer ID
        val appsFlyerId = appsFlyerService.getAppsFlyerId() ?: ""

        // Create the user using the LoginRepository
        val resource = loginRepository.createUser(email, password, appsFlyerId)
        if (resource is Resource.Failure) {
            return resource
        }
        // Fetch current user from the server and persist
        val currentUserResource = getCurrentUserUsecase.invokeFromServerAndPersist()
        // By this point the account already exists. A failed fetch skips the tracking and token
        // steps, but that failure is still returned to the caller.
        when (currentUserResource) {
            is Resource.Failure -> {
            }

            is Resource.Success -> {
                appsFlyerService.setCustomerUserId(currentUserResource.data.userId)
                analyticsManager.logIn(currentUserResource.data.userId)
                // The FCM token is updated only once a user id from the persisted server user is
                // known.
                getAndUpdateFCMTokenUsecase.invoke()
            }
        }
        return currentUserResource
    }
}
