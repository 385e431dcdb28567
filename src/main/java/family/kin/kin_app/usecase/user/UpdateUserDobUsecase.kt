/*
 * Updates a user's date of birth by handing the given id and dob string straight to the repository
 * and returning its Resource. No validation or current-user lookup happens here, so callers must
 * supply both values.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.util.BearerTokenNullException

class UpdateUserDobUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val userRepository: UserRepository,
) {
    @Throws(BearerTokenNullException::class)
    suspend operator fun invoke(dob: String, userId: String): Resource<UserMobileModel> {
        return userRepository.updateDob(
            userId = userId,
            dob = dob,
        )
    }
}
