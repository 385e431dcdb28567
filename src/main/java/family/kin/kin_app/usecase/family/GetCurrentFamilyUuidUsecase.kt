package family.kin.kin_app.usecase.family

import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.withContext

/**
 * UseCase to get the UUID of the current family.
 */
class GetCurrentFamilyUuidUsecase(
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserFamilyUsecase: GetCurrentUserFamilyUsecase
) {
    /**
     * Retrieves the current family UUID on the IO dispatcher.
     *
     * @return The family UUID string
     */
    suspend operator fun invoke(): String =
        withContext(dispatchersProvider.io) {
            // Called inside withContext so the lookup runs on the IO dispatcher whatever the
            // caller's dispatcher; exceptions propagate unchanged.
            val family = getCurrentUserFamilyUsecase()
            family.id
        }
}
