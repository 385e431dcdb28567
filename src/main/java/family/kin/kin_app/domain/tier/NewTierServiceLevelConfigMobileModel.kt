/*
 * Holds the limits and product ids tied to one service level, such as member, storage and
 * family-count caps.
 */
package family.kin.kin_app.domain.tier

data class NewTierServiceLevelConfigMobileModel (
    val friendlyName: String,
    val futureMessages: Int,
    val memberLimit: Int,
    val productId: List<String>,
    val storageSize: Long,
    val familyCountLimit: Int,
    val upgradedFamilyCountLimit: Int,
    val isMultiFamily: Boolean
)
