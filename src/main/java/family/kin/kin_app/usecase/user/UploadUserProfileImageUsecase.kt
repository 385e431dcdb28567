/*
 * Uploads a file, attaches the upload's id to the current user's profile image, then reloads the
 * user from the server. The user id comes from invokeFromDbAndServerIfFailure before the upload
 * starts. A failure from the upload or from the update stops the chain and is returned as is.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UploadUserProfileImageUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val fileUploadUsecase: FileUploadUsecase,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(absolutePathToFile: String): Resource<UserMobileModel> {
        val userMobileModel = getCurrentUserUsecase.invokeFromDbAndServerIfFailure()
        val uploadResult = fileUploadUsecase.uploadFile(absolutePathToFile)
        // Only the upload's id, uploadResult.data.id, is used; it is passed to the repository as
        // the new profile image.
        when (uploadResult) {
            is Resource.Failure -> return uploadResult
            is Resource.Success -> {
                val updateResult =
                    userRepository.updateProfileImage(userMobileModel.userId, uploadResult.data.id)
                when (updateResult) {
                    is Resource.Failure -> return updateResult
                    is Resource.Success -> {
                        // The result comes from the server after the update, not from the user
                        // model read at the start.
                        return getCurrentUserUsecase.invokeFromServerAndPersist()
                    }
                }
            }
        }
    }
}
