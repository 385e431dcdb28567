/*
 * Groups a tier's limits (members, families, future messages, storage) with its product IDs and a
 * multi-family flag; any field may be null, so readers must handle absence.
 */
package family.kin.kin_app.responses

data class NewTierServiceLevelConfigServerModel (
    val friendlyName: String?,
    val futureMessages: Int?,
    val memberLimit: Int?,
    val productId: List<String>?,
    val storageSize: Long?,
    val familyCountLimit: Int?,
    val upgradedFamilyCountLimit: Int?,
    val isMultiFamily: Boolean?
)
