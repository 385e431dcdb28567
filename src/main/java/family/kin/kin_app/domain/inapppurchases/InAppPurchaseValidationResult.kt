/*
 * Closed set of purchase validation outcomes, so a when over it needs no else branch.
 */
package family.kin.kin_app.domain.inapppurchases

import com.android.billingclient.api.Purchase

sealed class InAppPurchaseValidationResult {
    /**
     * Carries the checked purchase together with the matches flag.
     */
    class Result(
        val matches: Boolean,
        val purchase: Purchase
    ) : InAppPurchaseValidationResult()
    object DeferredPurchase : InAppPurchaseValidationResult()
    object PendingPurchase : InAppPurchaseValidationResult()
}
