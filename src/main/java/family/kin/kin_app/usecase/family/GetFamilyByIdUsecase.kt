/*
 * Looks up one family by uuid through the repository synchronously, returning the model on success
 * and null on failure.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class GetFamilyByIdUsecase(private val familyRepository: FamilyRepository) {

    fun invokeRunBlocking(familyUuid: String): FamilyMobileModel? = runBlocking {
        // Failure details are dropped, so callers see only null.
        return@runBlocking when (val resource = familyRepository.getFamilyById(familyUuid)) {
            is Resource.Success -> resource.data
            is Resource.Failure -> null
        }
    }
}
