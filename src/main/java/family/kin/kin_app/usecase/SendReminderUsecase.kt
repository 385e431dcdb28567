/*
 * Exposes the repository's reminder request as a suspending call, returning its Resource result
 * unchanged.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.states.Resource

class SendReminderUsecase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): Resource<Boolean> {
        return userRepository.sendReminder()
    }
}
