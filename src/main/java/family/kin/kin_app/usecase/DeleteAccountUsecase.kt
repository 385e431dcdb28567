/*
 * Deletes the account through the repository and returns its Resource result unchanged.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.states.Resource

class DeleteAccountUsecase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): Resource<Any> {
        return userRepository.deleteAccount()
    }
}
