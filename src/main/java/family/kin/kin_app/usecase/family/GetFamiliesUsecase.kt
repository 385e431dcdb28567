/*
 * Lists all families from the repository for callers that are not coroutines.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class GetFamiliesUsecase(private val familyRepository: FamilyRepository) {
    operator fun invoke(): List<FamilyMobileModel> =
        runBlocking {
            when (val familiesRes = familyRepository.getFamilies()) {
                is Resource.Success -> familiesRes.data
                is Resource.Failure -> listOf()
            }
        }
}
