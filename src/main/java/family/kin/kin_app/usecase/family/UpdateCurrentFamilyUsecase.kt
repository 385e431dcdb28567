/*
 * Makes a family current by its id: on the io dispatcher it loads the families, takes the first
 * with a matching id, stores it on KinApplication and records its id, then returns it, or null
 * when none matches.
 */
package family.kin.kin_app.usecase.family

import android.app.Application
import family.kin.kin_app.KinApplication
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.withContext

/**
 * Legacy, remove when possible. Do not use
 */
@Deprecated("Legacy, remove when possible. Do not use")
class UpdateCurrentFamilyUsecase(
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val getFamiliesUsecase: GetFamiliesUsecase,
    private val familyUsecase: FamilyUsecase
) {

    suspend operator fun invoke(familyUuid: String): FamilyMobileModel? {
        return withContext(dispatchersProvider.io) {
            val family = getFamiliesUsecase().find { it.id == familyUuid }

            family?.let {
                (app as KinApplication).setFamilies(it)
                familyUsecase.setCurrentFamilyId(it.id)
            }

            family
        }
    }
}
