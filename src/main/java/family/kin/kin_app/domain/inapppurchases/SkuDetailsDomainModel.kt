/*
 * Holds a product's identifier together with its price kept as text.
 */
package family.kin.kin_app.domain.inapppurchases

data class SkuDetailsDomainModel(
    val id: String,
    val price: String
)
