/*
 * Pairs one billing-library Purchase with a list of its related history records.
 */
package family.kin.kin_app.domain.inapppurchases

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

data class HistoricalPurchasesModel(
    val purchase: Purchase,
    val purchaseRecords: List<PurchaseHistoryRecord>
)
