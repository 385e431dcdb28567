/*
 * Gathers pending plans, SkuDetails, the current purchase and purchase history into one value.
 */
package family.kin.kin_app.domain.inapppurchases

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails

/**
 * currentPurchase is nullable, so consumers must handle having no purchase.
 */
data class PendingPlansPurchasesModel(
    val pendingPlans: List<PendingPlanDomainModel>,
    val skuDetails: List<SkuDetails>,
    val currentPurchase: Purchase?,
    val historicalPurchases: List<PurchaseHistoryRecord>
)
