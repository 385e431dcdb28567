/*
 * Reads the app's version name from VersionNameProvider, asks UtilityRepository to validate it,
 * and returns the result as a Resource.
 */
package family.kin.kin_app.usecase.utility

import family.kin.kin_app.data.repository.UtilityRepository
import family.kin.kin_app.domain.utility.VersionValidationModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.android.VersionNameProvider

class ValidateAppVersionUsecase(
    private val utilityRepository: UtilityRepository,
    private val versionNameProvider: VersionNameProvider,
) {
    suspend operator fun invoke(): Resource<VersionValidationModel> {
        val currentAppVersion = versionNameProvider.getVersionName()
        val response = utilityRepository.validateAppVersion(currentAppVersion)
        // A success is rebuilt as a new Resource.Success that holds the same data. A failure is
        // returned as it is.
        return when (response) {
            is Resource.Success -> Resource.Success(response.data)
            is Resource.Failure -> response
        }
    }
}
