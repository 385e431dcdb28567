/*
 * Creates an alternate user by passing the JSON body unchanged to the repository and returning its
 * Resource as is.
 */
package family.kin.kin_app.usecase

import com.google.gson.JsonObject

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource

class CreateAltUserUsecase(private val userRepository: UserRepository) {
    suspend operator fun invoke(body: JsonObject): Resource<UserMobileModel> {
        return userRepository.createAltUser(body)
    }
}
