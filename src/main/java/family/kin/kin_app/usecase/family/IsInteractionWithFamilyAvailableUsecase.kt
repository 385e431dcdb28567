/*
 * Decides whether the given local files may be added to the current family by checking the current
 * user's admin data, the family's remaining storage and a fresh fetch of the user. Any step that
 * fails returns its Failure at once. Otherwise the result is Success, or an insufficient-storage
 * response that carries the admin data.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.domain.user.AdminDataModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.CheckIsCurrentUserAdminOfCurrentFamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import java.io.File

class IsInteractionWithFamilyAvailableUsecase(
    private val checkIsCurrentUserAdminOfCurrentFamilyUsecase: CheckIsCurrentUserAdminOfCurrentFamilyUsecase,
    private val familyRepository: FamilyRepository,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
) {

    suspend operator fun invoke(listFilesPath: List<String>): Resource<Response> {
        val model = when (val resource = checkIsCurrentUserAdminOfCurrentFamilyUsecase()) {
            is Resource.Failure -> return resource
            is Resource.Success -> resource.data
        }
        val currentFamilyUuid = getCurrentFamilyUuidUsecase()
        val storageSizeLeft = when (val accountResource = familyRepository.getFamilyAccountInfoByUuid(currentFamilyUuid)) {
            is Resource.Failure -> return accountResource
            is Resource.Success -> accountResource.data.storageSizeLeft
        }
        // Adds up the file lengths in bytes. File.length gives 0 for a missing path, so such a
        // path adds nothing. For example, files of 300 and 700 bytes give 1000.
        var filesSize = 0L
        listFilesPath.forEach {
            filesSize += File(it).length()
        }
        // The user data is not used, but a Failure from this fetch is returned as is.
        return when (val userResource = getCurrentUserUsecase.invokeFromServerAndPersist()) {
            is Resource.Failure -> userResource
            is Resource.Success -> {
                // Equal sizes pass: with 1000 left and 1000 needed, the result is Success.
                if (storageSizeLeft < filesSize) {
                    Response.FailureDueToInsufficentStorage(model).toResourceSuccess()
                } else {
                    Response.Success.toResourceSuccess()
                }
            }
        }
    }

    sealed class Response {
        object Success : Response()
        class FailureDueToInsufficentStorage(val model: AdminDataModel) : Response()
    }
}
