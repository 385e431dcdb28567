/*
 * Lets callers ask whether a billing client, possibly null, supports a given feature type.
 */
package family.kin.kin_app.usecase.inapppurchases

import com.android.billingclient.api.BillingClient

interface BillingClientFeatureSupportedChecker {
    fun isFeatureSupported(billingClient: BillingClient?, @BillingClient.FeatureType featureString: String): Boolean
}
