/*
 * Passes the given token straight to the repository's Google authentication and returns its
 * Resource result unchanged, with no handling of its own.
 */
package family.kin.kin_app.usecase.login

import family.kin.kin_app.data.repository.LoginRepository
import family.kin.kin_app.responses.AuthTokenServerResponseModel
import family.kin.kin_app.states.Resource

class AuthInKinServerWithGoogleUsecase(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(
        firebaseToken: String
    ): Resource<AuthTokenServerResponseModel> = loginRepository.authWithGoogle(firebaseToken)
}
