/*
 * Pairs a purchase token string with one SkuDetails object.
 */
package family.kin.kin_app.domain.inapppurchases

import com.android.billingclient.api.SkuDetails

class PurchaseSkuDetailsDomainModel(
    val purchaseToken: String,
    val skuDetails: SkuDetails
)
