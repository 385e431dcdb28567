/*
 * Renames the currently selected family. It reads a token and the selected family's id, then sends
 * the new name to the server on the io dispatcher. Only after the server accepts the change does
 * the nested helper update the family repository, the application's family list and the user
 * repository, in that order. A Failure from the server or either repository is returned as is, and
 * a missing family or id gives a FAMILY_NULL error.
 */
package family.kin.kin_app.usecase.family

import android.app.Application
import family.kin.kin_app.KinApplication
import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.domain.family.UpdateFamilyServerRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.withContext

class UpdateFamilyNameUsecase(
    private val app: Application,
    private val getTokenUsecase: GetTokenUsecase,
    private val familyRepository: FamilyRepository,
    private val familyUpdateHelper: FamilyUpdaterHelper,
    private val dispatchersProvider: DispatchersProvider,
    private val errorModelFactory: ErrorModelFactory
) {
    suspend operator fun invoke(newFamilyName: String): Resource<FamilyMobileModel> =
        withContext(dispatchersProvider.io) {
            val token = getTokenUsecase()
            // Any failure or null data from getCurrentFamily collapses into the same FAMILY_NULL
            // error, so the original failure reason is not passed on.
            val currentSelectedFamily = familyRepository
                .getCurrentFamily()
                .getOrNull()
                ?.data
                ?: return@withContext errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
            val currentSelectedFamilyUuid = currentSelectedFamily.id
                ?: return@withContext errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)

            // Local storage is touched only on server Success; a server Failure is returned
            // unchanged with no local changes.
            when (
                val updateResult = familyRepository
                    .updateFamily(
                        UpdateFamilyServerRequestModel(
                            token,
                            currentSelectedFamilyUuid,
                            UpdateFamilyServerRequestModel.Body(
                                newFamilyName
                            )
                        )
                    )
            ) {
                is Resource.Success -> familyUpdateHelper.update(
                    app,
                    currentSelectedFamilyUuid,
                    newFamilyName
                )
                is Resource.Failure -> updateResult
            }
        }

    /**
     * Updates the family name in all the necessary storage locations.
     */
    class FamilyUpdaterHelper(
        private val userRepository: UserRepository,
        private val familyRepository: FamilyRepository
    ) {
        /**
         * A user repository Failure is returned after the family repository and the application
         * object already hold the new name.
         */
        suspend fun update(
            app: Application,
            currentSelectedFamilyUuid: String,
            newFamilyName: String
        ): Resource<FamilyMobileModel> {
            return when (
                val familyResult = familyRepository
                    .updateFamilyName(currentSelectedFamilyUuid, newFamilyName)
            ) {
                is Resource.Failure -> familyResult
                is Resource.Success -> {
                    val updatedFamily = familyResult.data
                    (app as KinApplication).setFamilies(updatedFamily)
                    when (
                        val userResult = userRepository
                            .updateUserFamily(currentSelectedFamilyUuid, newFamilyName)
                    ) {
                        is Resource.Failure -> userResult
                        is Resource.Success -> {
                            // If the family id is absent from the user's families, this yields
                            // null, which never equals newFamilyName and so also triggers the
                            // error below.
                            val newFamilyNameInUserRepository = userResult.data.families
                                .firstOrNull { family -> family.id == currentSelectedFamilyUuid }
                                ?.name
                            if (newFamilyNameInUserRepository != newFamilyName) {
                                // error throws IllegalStateException instead of returning a
                                // Failure, so callers of invoke receive an exception in this case.
                                error("The family name update went wrong")
                            }
                            // The family repository's data is returned, not the user repository's.
                            Resource.Success(updatedFamily)
                        }
                    }
                }
            }
        }
    }
}
