/*
 * Pairs one billing result with its purchase list as a single immutable value.
 */
package family.kin.kin_app.domain.inapppurchases

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchaseUpdatedMobileModel(val billingResult: BillingResult, val purchases: List<Purchase>)
