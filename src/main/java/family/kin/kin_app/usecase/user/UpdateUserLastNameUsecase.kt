/*
 * Validates a new last name and, if it passes, updates it through the repository for the current
 * user, using a bearer token. A validator Failure is returned as the result before any token or
 * user lookup.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateUserLastNameUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val userRepository: UserRepository,
    private val lastNameValidator: LastNameValidator,
) {
    suspend operator fun invoke(lastName: String): Resource<UserMobileModel> {
        val lastNameValidatorResult = lastNameValidator.validate(lastName)

        if (lastNameValidatorResult is Resource.Failure) return lastNameValidatorResult
        // The token and the user id are fetched only after validation passes, in that order, and
        // both feed the single repository update.
        val token = getTokenUsecase()

        val user = getCurrentUserUsecase()

        val userId = user.userId

        return userRepository.updateUserLastName(
            bearerToken = token,
            userId = userId,
            lastName = lastName,
        )
    }
}
