/*
 * Describes a plan tier with both product ids and display prices.
 */
package family.kin.kin_app.domain.inapppurchases

data class CompletePlanDomainModel(
    val tierName: String,
    val productIdMonthly: String,
    val productIdAnnual: String,
    val name: String,
    val features: List<String>,
    val priceMonthly: String,
    val priceAnnual: String,
) {
    /**
     * Returns productIdAnnual for true and productIdMonthly for false, so callers pass one flag.
     */
    fun getProductIdByType(isAnnual: Boolean) = if (isAnnual) productIdAnnual else productIdMonthly
}
