/*
 * Contract for holding a tier list and an optional version validation result that callers can read
 * and replace.
 */
package family.kin.kin_app.data.source.cache

import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.domain.utility.VersionValidationModel

interface UtilityCacheDataSource {
    fun addTiers(list: List<NewTierMobileModel>)
    fun getTiers(): List<NewTierMobileModel>

    var versionValidationModel: VersionValidationModel?
}
