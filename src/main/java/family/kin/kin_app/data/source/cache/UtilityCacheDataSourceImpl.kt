/*
 * Caches tiers in a set and the version validation result in a volatile field, so a write to that
 * field is visible to other threads.
 */
package family.kin.kin_app.data.source.cache

import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.domain.utility.VersionValidationModel

class UtilityCacheDataSourceImpl : UtilityCacheDataSource {
    private val tiersSet = mutableSetOf<NewTierMobileModel>()

    @Volatile
    override var versionValidationModel: VersionValidationModel? = null

    /**
     * Only the first non-empty call fills the set: addTiers([a, b]) then addTiers([c]) leaves
     * getTiers returning [a, b].
     */
    override fun addTiers(list: List<NewTierMobileModel>) {
        if (tiersSet.isNotEmpty())
            return
        tiersSet.addAll(list)
    }

    override fun getTiers(): List<NewTierMobileModel> = tiersSet.toList()
}
