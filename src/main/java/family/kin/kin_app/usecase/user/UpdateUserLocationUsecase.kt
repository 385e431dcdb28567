/*
 * Checks the location with the address validator and returns a validation failure straight away.
 * Otherwise it sends the location to the repository with the current token and user id, and
 * returns the repository's result unchanged.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateUserLocationUsecase(  private val getTokenUsecase: GetTokenUsecase,
                                  private val getCurrentUserUsecase: GetCurrentUserUsecase,
                                  private val addressValidator: AddressValidator,
                                  private val userRepository: UserRepository,
) {
    suspend operator fun invoke(location: String): Resource<UserMobileModel> {
        val validationResult = addressValidator.validate(location)
        // Because of this early return, an invalid location never reaches the token lookup, the
        // user lookup or the repository call.
        if (validationResult is Resource.Failure){
            return validationResult
        }
        val token = getTokenUsecase()
        val userId = getCurrentUserUsecase().userId

        return userRepository.updateUserLocation(token, userId, location)
    }
}
