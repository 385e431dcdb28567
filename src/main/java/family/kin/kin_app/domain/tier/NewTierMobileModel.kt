/*
 * Describes a tier whose kind comes from comparing serviceLevel with Constants.TierServiceLevel
 * values. Equality and hashing use only serviceLevel, so tiers with different names or product ids
 * are equal when their levels match.
 */
package family.kin.kin_app.domain.tier

import family.kin.kin_app.util.Constants

data class NewTierMobileModel (
    val name: String,
    val serviceLevelConfig: NewTierServiceLevelConfigMobileModel?,
    val description: String,
    val monthlyProductId: String?,
    val annualProductId: String?,
    val features: List<String>,
    val serviceLevel: Int
) {
    fun isFreeTier(): Boolean {
        return serviceLevel == Constants.TierServiceLevel.FREE
    }

    /**
     * True for every level except FREE, so a LITE tier is both lite and payment.
     */
    fun isPaymentTier(): Boolean {
        return serviceLevel != Constants.TierServiceLevel.FREE
    }

    fun isLiteTier(): Boolean {
        return serviceLevel == Constants.TierServiceLevel.LITE
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return  true
        }
        if (other !is NewTierMobileModel) {
            return false
        }
        return other.serviceLevel ==serviceLevel
    }

    /**
     * Hashes only serviceLevel, matching equals. For example, level 2 gives 31*17+2 = 529.
     */
    override fun hashCode(): Int {
        var hash = 17
        hash = 31 * hash + serviceLevel.hashCode()
        return hash
    }
}
