/*
 * Decides where a user should resume onboarding, using the stored token and the locally stored
 * user record. A missing token, a blank token or a failed token lookup means the start screen.
 * Otherwise it loads the user from the database, logs the login to analytics and maps the record
 * to one Response state through ordered checks.
 */
package family.kin.kin_app.usecase.login

import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class CheckUserStateForOnboardingUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val analyticsManager: AnalyticsManager
) {
    sealed class Response {
        object UserAtStart : Response()
        object UserInInputNames : Response()
        object UserInChooseOptionCreateOrJoinFamily : Response()
        object UserInCreateFamily : Response()
        object UserIsReady : Response()
    }

    suspend operator fun invoke(): Resource<Response> {
        // runCatching swallows any exception from the token lookup, which then counts the same as
        // having no token.
        val jwtToken = runCatching {
            getTokenUsecase.invoke()
        }.getOrNull()

        if (jwtToken.isNullOrBlank()) {
            return Response.UserAtStart.toResourceSuccess()
        }

        val currentUserResource = getCurrentUserUsecase.invokeFromDb()
        // A database failure is returned unchanged. The Success branch lets the code below read
        // data as the smart-cast user.
        when (currentUserResource) {
            is Resource.Failure -> return currentUserResource
            is Resource.Success -> {
                // Continue with logic below
            }
        }

        // if reached here, we are in success state
        val userBundle = currentUserResource.data

        // This runs for every user with a token and a readable record, before the onboarding state
        // is chosen.
        analyticsManager.logIn(userBundle.userId)
        // Checks run top-down and the first match wins. A user with a family is ready even when a
        // name is blank. A named user without a family and without a paid service level goes to
        // the create-or-join choice.
        return when {
            userBundle.hasFamily() -> Response.UserIsReady.toResourceSuccess()

            userBundle.firstName.isNullOrBlank()
                    || userBundle.lastName.isNullOrBlank() -> Response.UserInInputNames.toResourceSuccess()

            !userBundle.isHasPaidServiceLevel() -> Response.UserInChooseOptionCreateOrJoinFamily.toResourceSuccess()

            else -> Response.UserInCreateFamily.toResourceSuccess()
        }
    }
}
