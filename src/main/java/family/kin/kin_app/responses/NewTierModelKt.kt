/*
 * Converts the server's tier and service-level config models into mobile models, replacing each
 * missing value with a fixed default.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.domain.tier.NewTierServiceLevelConfigMobileModel

/**
 * Product ids stay nullable, and a missing config stays null rather than becoming a default
 * config.
 */
fun NewTierServerModel.toMobileModel(): NewTierMobileModel = NewTierMobileModel(
    name = this.name ?: "",
    serviceLevelConfig = serviceLevelConfig?.toMobileModel(),
    description = this.description ?: "",
    monthlyProductId = this.monthlyProductId,
    annualProductId = this.annualProductId,
    features = this.features ?: listOf(),
    serviceLevel = this.serviceLevel ?: 0
)

/**
 * Missing counts become 0 and productId becomes an empty list, but a missing isMultiFamily becomes
 * true.
 */
fun NewTierServiceLevelConfigServerModel.toMobileModel(): NewTierServiceLevelConfigMobileModel =
    NewTierServiceLevelConfigMobileModel(
        friendlyName = this@toMobileModel.friendlyName ?: "",
        futureMessages = this@toMobileModel.futureMessages ?: 0,
        memberLimit = this@toMobileModel.memberLimit ?: 0,
        productId = this@toMobileModel.productId ?: listOf(),
        storageSize = this@toMobileModel.storageSize ?: 0,
        familyCountLimit = this@toMobileModel.familyCountLimit ?: 0,
        upgradedFamilyCountLimit = this@toMobileModel.upgradedFamilyCountLimit ?: 0,
        isMultiFamily = this@toMobileModel.isMultiFamily ?: true
    )
