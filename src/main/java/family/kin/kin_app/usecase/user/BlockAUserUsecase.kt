/*
 * Passes a user id to the user repository's block call and returns its Resource unchanged.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.states.Resource

class BlockAUserUsecase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(userId: String): Resource<*> {

        return userRepository.blockAUser(userId)
    }
}
