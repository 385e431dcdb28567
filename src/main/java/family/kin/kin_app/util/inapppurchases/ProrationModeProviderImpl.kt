/*
 * Chooses the proration mode for a subscription change by finding the tier whose monthly or annual
 * product id matches each SKU, then comparing their service levels. Both modes are injected, so
 * the class only decides which of the two applies. Identical SKUs, or an SKU that matches no tier,
 * are logged as non-fatal and returned as error resources.
 */
package family.kin.kin_app.util.inapppurchases

import com.android.billingclient.api.SkuDetails
import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

/**
 * Use this to choose proration mode
 */
class ProrationModeProviderImpl(
        private val upgradeProrationMode: Int,
        private val downgradeProrationMode: Int,
        private val errorModelFactory: ErrorModelFactory,
        private val nonFatalLogger: NonFatalLogger
) : ProrationModeProvider {

    override fun provide(tiers: List<NewTierMobileModel>, new: SkuDetails, old: SkuDetails): Resource<Int> {
        // Switching to the same SKU is rejected before any tier lookup.
        if (new.sku == old.sku) {
            val error = "ProrationModeProvider: skus match"
            nonFatalLogger.log(Throwable(error))
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_SKUS_MATCH)
        }

        // When several tiers list the same product id, the first one wins; an empty tier list ends
        // in the null-tier error.
        val currentTier = tiers.firstOrNull { it.monthlyProductId == old.sku || it.annualProductId == old.sku }
        val newTier = tiers.firstOrNull { it.monthlyProductId == new.sku || it.annualProductId == new.sku }
        return when {
            currentTier == null -> {
                val error = "ProrationModeProvider: currentUserTier is null"
                nonFatalLogger.log(Throwable(error))
                errorModelFactory.createError(ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_TIER_IS_NULL)
            }
            newTier == null -> {
                val error = "ProrationModeProvider: newUserTier is null"
                nonFatalLogger.log(Throwable(error))
                errorModelFactory.createError(ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_TIER_IS_NULL)
            }
            currentTier.serviceLevel < newTier.serviceLevel -> Resource.Success(upgradeProrationMode)
            // Equal levels, such as monthly to annual within one tier, also use the upgrade mode;
            // only a strictly lower new level downgrades.
            currentTier.serviceLevel == newTier.serviceLevel -> Resource.Success(upgradeProrationMode)
            else -> Resource.Success(downgradeProrationMode)
        }
    }
}
