/*
 * Decides from a fresh server copy of the current user whether they may create a family, where any
 * service level other than 0 allows it. A fetch failure is passed through unchanged.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

class IsUserCanCreateFamilyUsecase(
        private val getCurrentUserUsecase: GetCurrentUserUsecase,
) {
    suspend operator fun invoke(): Resource<Boolean> {
        return when (val resource = getCurrentUserUsecase.invokeFromServerAndPersist()) {
            is Resource.Failure -> resource
            is Resource.Success -> {
                (resource.data.serviceLevelMobileModel.serviceLevel != 0).toResourceSuccess()
            }
        }
    }
}
