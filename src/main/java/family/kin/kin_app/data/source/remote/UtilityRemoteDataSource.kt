/*
 * Declares remote utility calls: checking an app version string with a Boolean result, and listing
 * tiers.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.states.Resource

interface UtilityRemoteDataSource {
    suspend fun validateAppVersion(appVersion: String): Resource<Boolean>
    suspend fun getTiers(): Resource<List<NewTierMobileModel>>
}
