/*
 * Saves one family or a list through the repository, using runBlocking so non-suspending callers
 * wait until the suspend save returns.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.responses.FamilyMobileModel
import kotlinx.coroutines.runBlocking

class SaveFamilyUsecase(
    private val familyRepository: FamilyRepository
) {

    operator fun invoke(family: FamilyMobileModel) {
        runBlocking { familyRepository.saveFamily(family) }
    }

    operator fun invoke(list: List<FamilyMobileModel>) {
        runBlocking { familyRepository.saveFamilies(list) }
    }
}
