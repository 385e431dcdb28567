package family.kin.kin_app.usecase.inapppurchases

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.utility.GetServerTiersUsecase

/**
 * Checks that the current user's service level matches the service level of the tier
 * whose monthly or annual product id is the purchased SKU.
 */
class VerifyUserHasServiceLevelUsecase(private val getCurrentUserUsecase: GetCurrentUserUsecase, private val getServerTiersUsecase: GetServerTiersUsecase, private val errorModelFactory: ErrorModelFactory) {
    suspend operator fun invoke(purchaseSku: String): Resource<Boolean> {
        val tiersResource = getServerTiersUsecase()
        // A tier lookup failure is returned unchanged, and the user is never fetched.
        val tiers = when(tiersResource){
            is Resource.Failure -> return tiersResource
            is Resource.Success -> tiersResource.data
        }

        // The first tier whose monthly or annual id equals the SKU wins.
        val tier = tiers.firstOrNull{ tier -> tier.monthlyProductId == purchaseSku || tier.annualProductId == purchaseSku}
            ?: return errorModelFactory.createError(ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_NO_PRODUCT_ID_IN_TIERS_MATCHES_SKU)

        val user = getCurrentUserUsecase()

        // A level mismatch is still Success with false, so callers must check data.
        return Resource.Success(data = tier.serviceLevel == user.serviceLevelMobileModel.serviceLevel)


    }
}
