/*
 * Groups a purchase's token, raw JSON and signature into one value.
 */
package family.kin.kin_app.domain.inapppurchases

data class ValidatePurchaseMobileModel(
    val purchaseToken: String,
    val originalJson: String,
    val signature: String
)
