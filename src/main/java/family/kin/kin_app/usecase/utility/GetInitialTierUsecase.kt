/*
 * Picks the lite tier out of the server's tier list. It calls GetServerTiersUsecase and passes a
 * failure through unchanged. On success it returns the first tier whose isLiteTier() holds, or an
 * error from ErrorModelFactory when no tier does.
 */
package family.kin.kin_app.usecase.utility

import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

class GetInitialTierUsecase(
    private val getServerTiersUsecase: GetServerTiersUsecase,
    private val errorModelFactory: ErrorModelFactory,
) {
    suspend operator fun invoke(): Resource<NewTierMobileModel> {
        return when (val response = getServerTiersUsecase()) {
            is Resource.Failure -> response
            is Resource.Success -> {
                // find stops at the first match, so if two tiers are lite the earlier one in the
                // list wins. An empty list reaches the error branch.
                response.data.find { tier -> tier.isLiteTier() }?.let { tier ->
                    tier.toResourceSuccess()
                } ?: errorModelFactory.createError(ErrorModelFactory.ErrorCode.TIERS_NO_TIER_WITH_SERVICE_1)
            }
        }
    }
}
