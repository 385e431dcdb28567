/*
 * Clears the current user's profile image by sending an update with a null media id for that
 * user's id. On failure the repository's Failure is returned unchanged.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class RemoveProfileImageUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(
    ): Resource<UserMobileModel> {
        val currentUser = getCurrentUserUsecase.invokeFromDbAndServerIfFailure()

        val userId = currentUser.userId

        val response =
            userRepository.updateProfileImage(
                userId = userId,
                mediaId = null,
            )

        when (response) {
            is Resource.Failure -> return response
            is Resource.Success -> {
                // On success the update response is dropped, and the user is read again from the
                // server and persisted; that read's Success or Failure becomes the result.
                return getCurrentUserUsecase.invokeFromServerAndPersist()
            }
        }
    }
}
