/*
 * Answers the feature query by asking the billing client itself.
 */
package family.kin.kin_app.usecase.inapppurchases

import com.android.billingclient.api.BillingClient

class BillingClientFeatureSupportedCheckerImpl : BillingClientFeatureSupportedChecker {
    override fun isFeatureSupported(billingClient: BillingClient?, @BillingClient.FeatureType featureString: String): Boolean {
        if (billingClient == null) {
            return false
        }
        val result = billingClient.isFeatureSupported(featureString)
        // Every response code except FEATURE_NOT_SUPPORTED counts as supported, error codes
        // included. A null client counts as unsupported.
        return result.responseCode != BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
    }

}
