/*
 * Returns the first family stored in the local database, blocking the calling thread and mapping a
 * failed lookup to null.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class GetFirstFamilyInDbUsecase(private val familyRepository: FamilyRepository) {

    /**
     * The error carried by Failure is discarded.
     */
    operator fun invoke(): FamilyMobileModel? = runBlocking {
        return@runBlocking when (val resource = familyRepository.getFirstFamilyInDb()) {
            is Resource.Success -> resource.data
            is Resource.Failure -> null
        }
    }
}
