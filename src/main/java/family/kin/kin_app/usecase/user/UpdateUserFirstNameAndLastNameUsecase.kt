/*
 * Validates a new first and last name and, only if both pass, sends them in one repository update
 * along with a bearer token and the current user's id. Validation runs before the token or user
 * lookup, so invalid input never reaches those calls or the repository.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateUserFirstNameAndLastNameUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val userRepository: UserRepository,
    private val firstNameValidator: FirstNameValidator,
    private val lastNameValidator: LastNameValidator,
) {
    suspend operator fun invoke(firstName: String, lastName: String): Resource<UserMobileModel> {
        val firstNameValidatorResult = firstNameValidator.validate(firstName)

        // The first failing check wins: if both names are invalid, only the first-name Failure is
        // returned and the last name is never validated.
        if (firstNameValidatorResult is Resource.Failure) return firstNameValidatorResult

        val lastNameValidatorResult = lastNameValidator.validate(lastName)

        if (lastNameValidatorResult is Resource.Failure) return lastNameValidatorResult

        // The token and the user id are fetched only after both validators pass, and both feed the
        // single update below.
        val token = getTokenUsecase()

        val user = getCurrentUserUsecase()

        val userId = user.userId

        return userRepository.updateUserFirstAndLastName(
            bearerToken = token,
            userId = userId,
            firstName = firstName,
            lastName = lastName,
        )
    }
}
