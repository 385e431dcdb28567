package family.kin.kin_app.usecase.inapppurchases

import family.kin.kin_app.domain.inapppurchases.PendingPlanDomainModel
import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.utility.GetServerTiersUsecase

private typealias TierFilter = (NewTierMobileModel) -> Boolean

class GetPendingPlansUsecase(
    private val getServerTiersUsecase: GetServerTiersUsecase,
) {
    /**
     * Tiers rejected by tierFilter are dropped. A failed tier fetch is returned unchanged, with no
     * filtering.
     */
    suspend operator fun invoke(tierFilter: TierFilter): Resource<List<PendingPlanDomainModel>> {
        return when (val allTiers = getServerTiersUsecase()) {
            is Resource.Failure -> allTiers
            is Resource.Success -> allTiers.data.filter(tierFilter).map {
                // A tier with no monthly or annual product ID keeps an empty string rather than
                // being dropped. Both tierName and name take the tier name.
                PendingPlanDomainModel(
                    tierName = it.name,
                    productIdMonthly = it.monthlyProductId ?: "",
                    productIdAnnual = it.annualProductId ?: "",
                    name = it.name,
                    features = it.features
                )
            }.toResourceSuccess()
        }

    }
}
