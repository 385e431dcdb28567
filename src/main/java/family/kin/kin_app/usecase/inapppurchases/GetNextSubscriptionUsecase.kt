/*
 * Finds the SKU of the most recent purchase in a history list. It returns that SKU only when the
 * purchase's token differs from the current plan's token. Otherwise it returns null, as it also
 * does with no current token or an empty list.
 */
package family.kin.kin_app.usecase.inapppurchases

import com.android.billingclient.api.PurchaseHistoryRecord

class GetNextSubscriptionUsecase {
    operator fun invoke(currentPlanPurchaseToken: String?, list: List<DataModel>): String? {
        if (currentPlanPurchaseToken.isNullOrEmpty()) {
            return null
        }
        if (list.isEmpty()) {
            return null
        }
        // find the most recently purchased entry
        val iterator = list.iterator()
        // A linear scan for the largest purchaseTime. The strict comparison keeps the
        // earlier-listed entry on a tie, so times 5, 9, 9 select the second entry.
        var maxElem: DataModel? = if (iterator.hasNext()) iterator.next() else null

        if (maxElem != null && iterator.hasNext()) {
            var maxPurchaseTime = maxElem.purchaseTime
            do {
                val next = iterator.next()
                val e = next.purchaseTime
                if (maxPurchaseTime < e) {
                    maxElem = next
                    maxPurchaseTime = e
                }
            } while (iterator.hasNext())
        }
        val nextPlanPurchaseToken = maxElem?.purchaseToken
        if (currentPlanPurchaseToken == nextPlanPurchaseToken) {
            return null
        }
        return maxElem?.sku
    }

    data class DataModel(
        val sku: String,
        val purchaseToken: String,
        val purchaseTime: Long,
    ) {
        companion object {
            fun create(record: PurchaseHistoryRecord): DataModel {
                val skus = record.skus
                // A record with no SKUs throws IllegalArgumentException, and only the first SKU is
                // kept.
                require(skus.isNotEmpty())
                return DataModel(
                    sku = skus.first(),
                    purchaseToken = record.purchaseToken,
                    purchaseTime = record.purchaseTime,
                )
            }
        }
    }
}
