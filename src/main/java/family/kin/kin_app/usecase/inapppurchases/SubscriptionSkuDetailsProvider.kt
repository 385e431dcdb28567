/*
 * Declares a suspending hook that queries a BillingClient for details of the given SKU IDs and
 * passes the outcome to a callback.
 */
package family.kin.kin_app.usecase.inapppurchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

interface SubscriptionSkuDetailsProvider {
    suspend fun provide(
        billingClient: BillingClient,
        skuList: List<String>,
        actionOnQuery: (BillingResult, List<SkuDetails>?) -> Unit
    )
}
