/*
 * Turns pending plans into complete plans in input order, pairing each paid plan with the
 * SkuDetails whose sku equals its monthly and annual product ids.
 */
package family.kin.kin_app.util.inapppurchases

import com.android.billingclient.api.SkuDetails
import family.kin.kin_app.domain.inapppurchases.CompletePlanDomainModel
import family.kin.kin_app.domain.inapppurchases.PendingPlanDomainModel

class ToCompletePlansMapper(private val pendingPlans: List<PendingPlanDomainModel>,
                            private val skuDetails: List<SkuDetails>) {

    fun map(): List<CompletePlanDomainModel> {
        val completePlans = mutableListOf<CompletePlanDomainModel>()

        for (pendingPlan in pendingPlans) {
            val plan = when {
                pendingPlan.isFreePlan() -> pendingPlan.toFreeCompletePlan()
                else -> {
                    // A paid plan missing either SkuDetails is skipped by continue, so the result
                    // can be shorter than pendingPlans; free plans need no SkuDetails.
                    val monthlySkuDetails = skuDetails.firstOrNull { it.sku == pendingPlan.productIdMonthly } ?: continue
                    val annualSkuDetails = skuDetails.firstOrNull { it.sku == pendingPlan.productIdAnnual } ?: continue
                    pendingPlan.toCompletePlan(monthlySkuDetails, annualSkuDetails)
                }
            }

            completePlans.add(plan)
        }

        return completePlans
    }
}
