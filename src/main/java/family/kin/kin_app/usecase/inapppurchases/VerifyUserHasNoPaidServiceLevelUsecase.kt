/*
 * Returns the factory's error when the current user's service level is in 1..3, otherwise
 * Success(true); it suspends while fetching the user.
 */
package family.kin.kin_app.usecase.inapppurchases

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class VerifyUserHasNoPaidServiceLevelUsecase (
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    val errorModelFactory: ErrorModelFactory
) {
    suspend operator fun invoke(): Resource<Boolean> {
        val user = getCurrentUserUsecase()

        // The range is inclusive, so level 3 returns the error while 0 or 4 reaches Success(true).
        if(user.serviceLevelMobileModel.serviceLevel in 1..3) {
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_NO_PURCHASE_IN_PLAY_STORE_BUT_USER_HAS_PAID_SERVICE_LEVEL)
        }

        return Resource.Success(data = true)
    }
}
