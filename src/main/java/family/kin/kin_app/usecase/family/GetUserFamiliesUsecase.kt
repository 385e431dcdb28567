package family.kin.kin_app.usecase.family

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.withContext

/**
 * Get the list of the families user belongs to, fetched from the server
 */
class GetUserFamiliesUsecase(private val familyUsecase: FamilyUsecase, private val dispatchersProvider: DispatchersProvider) {

    /**
     * Switched to the io dispatcher for the server fetch and persist; a Failure is passed through
     * unchanged.
     */
    suspend operator fun invoke(): Resource<List<FamilyMobileModel>> = withContext(dispatchersProvider.io) {
        return@withContext familyUsecase.getUserFamiliesFromServerAndPersist()
    }
}
