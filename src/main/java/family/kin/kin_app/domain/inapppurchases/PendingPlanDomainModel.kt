/*
 * Holds a plan tier without prices and converts it into a CompletePlanDomainModel.
 */
package family.kin.kin_app.domain.inapppurchases

import com.android.billingclient.api.SkuDetails

data class PendingPlanDomainModel(
    val tierName: String,
    val productIdMonthly: String,
    val productIdAnnual: String,
    val name: String,
    val features: List<String>
) {
    /**
     * A plan counts as free whenever its annual product id is empty, whatever the monthly id
     * holds.
     */
    fun isFreePlan() = productIdAnnual.isEmpty()

    fun toFreeCompletePlan() = CompletePlanDomainModel(
        tierName,
        productIdMonthly,
        productIdAnnual,
        name,
        features,
        "",
        ""
    )

    /**
     * Prices come from each SkuDetails price string; argument order alone decides which is monthly
     * and which is annual.
     */
    fun toCompletePlan(monthlyModel: SkuDetails, annualModel: SkuDetails) = CompletePlanDomainModel(
        tierName, productIdMonthly, productIdAnnual, name, features, monthlyModel.price, annualModel.price
    )
}
