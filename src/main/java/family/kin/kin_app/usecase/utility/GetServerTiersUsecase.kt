/*
 * Hands UtilityRepository.getTiers() straight back, so callers such as GetInitialTierUsecase get
 * the server's tier list as a Resource.
 */
package family.kin.kin_app.usecase.utility

import family.kin.kin_app.data.repository.UtilityRepository
import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.states.Resource

class GetServerTiersUsecase(
    private val utilityRepository: UtilityRepository,
) {
    suspend operator fun invoke(): Resource<List<NewTierMobileModel>> {
        return utilityRepository.getTiers()
    }
}
