/*
 * Sends a marketing id for the current user to the repository, paired with the token and the
 * current user's id. The id is not checked first, and the repository's result is returned
 * unchanged.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateUserMarketingIdUsecase(  private val getTokenUsecase: GetTokenUsecase,
                                     private val getCurrentUserUsecase: GetCurrentUserUsecase,
                                     private val userRepository: UserRepository,
) {
    suspend operator fun invoke(marketingId: String): Resource<UserMobileModel> {
        val token = getTokenUsecase()
        val userId = getCurrentUserUsecase().userId
        return userRepository.updateUserMarketingId(token, userId, marketingId)
    }
}
