package family.kin.kin_app.ui.common

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class IsUserAccountVerifiedUsecase(
    private val getCurrentUserUsecase: GetCurrentUserUsecase
) {
    /**
     * Returns false only for a server error with code "01-401-07"; success and every other failure
     * are returned as a successful true, never as a Failure.
     */
    suspend fun invoke(): Resource<Boolean> {
        when (val resource = getCurrentUserUsecase.invokeFromServerAndPersist()) {
            is Resource.Failure -> {
                if (resource.isServerError()) {
                    val isFirebaseUserNotVerifiedResponse =
                        resource.errorBody?.code == "01-401-07"

                    // In case we fail to get the firebase current user, there is only one condition that leads to it:
                    // the user was not verified yet, else it's an unexpected error.
                    if (isFirebaseUserNotVerifiedResponse) {
                        return false.toResourceSuccess()
                    }
                }
                // Non-server failures and other server errors also count as verified.
                return true.toResourceSuccess()
            }
            is Resource.Success -> {
                return true.toResourceSuccess()
            }
        }
    }
}
