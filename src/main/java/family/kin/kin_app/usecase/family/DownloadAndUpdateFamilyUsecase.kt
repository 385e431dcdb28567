/*
 * Fetches a family by id from the server, hands it to SaveFamilyUsecase, and returns the fetched
 * data as a success. A server failure is returned directly, without saving.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource

class DownloadAndUpdateFamilyUsecase(
    private val familyUsecase: FamilyUsecase,
    private val saveFamilyUsecase: SaveFamilyUsecase
) {

    suspend operator fun invoke(familyId: String): Resource<FamilyMobileModel?> {
        val familyResource = familyUsecase.getFamilyFromServerById(familyId)
        return when (familyResource) {
            is Resource.Failure -> familyResource
            is Resource.Success -> {
                saveFamilyUsecase.invoke(familyResource.data)

                // The returned success wraps the same data that was passed to the save.
                familyResource.data.toResourceSuccess()
            }
        }
    }
}
