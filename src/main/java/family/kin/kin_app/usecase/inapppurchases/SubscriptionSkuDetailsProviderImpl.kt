/*
 * Builds a subscription-type SKU details query for the given IDs and starts it on the billing
 * client, forwarding the result code and the details list unchanged to the caller's callback.
 */
package family.kin.kin_app.usecase.inapppurchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class SubscriptionSkuDetailsProviderImpl : SubscriptionSkuDetailsProvider {
    override suspend fun provide(
        billingClient: BillingClient,
        skuList: List<String>,
        actionOnQuery: (BillingResult, List<SkuDetails>?) -> Unit
    ) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        // The query is asynchronous, so provide can return before actionOnQuery runs, and the
        // details list handed to it may be null.
        billingClient.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            actionOnQuery(billingResult, skuDetailsList)
        }
    }
}
