/*
 * Creates a family for the user through the user repository, wrapping the suspend call in
 * runBlocking so a non-suspending caller still gets the resulting user resource.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.User
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class CreateFamilyForUserUsecase(
    private val userRepository: UserRepository
) {
    // blocks the calling thread until the repository call completes
    @Deprecated(message = "Does not respect single source of truth, remove when possible")
    operator fun invoke(family: FamilyMobileModel): Resource<User> = runBlocking {
        userRepository.createFamilyForUser(family)
    }
}
