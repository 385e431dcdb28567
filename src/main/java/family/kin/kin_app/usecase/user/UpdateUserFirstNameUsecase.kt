/*
 * Validates a new first name and, if it passes, updates it through the repository for the current
 * user, using a bearer token. A validator Failure is returned before any token or user lookup.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateUserFirstNameUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val userRepository: UserRepository,
    private val firstNameValidator: FirstNameValidator,
) {
    suspend operator fun invoke(firstName: String): Resource<UserMobileModel> {
        val firstNameValidatorResult = firstNameValidator.validate(firstName)

        // A Failure here becomes the use case's result, so invalid names never reach the token
        // lookup or the repository update.
        if (firstNameValidatorResult is Resource.Failure) return firstNameValidatorResult
        val token = getTokenUsecase()

        val user = getCurrentUserUsecase()

        val userId = user.userId

        return userRepository.updateUserFirstName(
            bearerToken = token,
            userId = userId,
            firstName = firstName,
        )
    }
}
