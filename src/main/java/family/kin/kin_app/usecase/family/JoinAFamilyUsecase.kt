/*
 * Joins a family by its unique code: the token from getTokenUsecase is sent with the code through
 * the repository, and the flatMap block clears the static KinApplication bundles and reloads the
 * current user before rewrapping the response value as a successful Resource.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.KinApplication
import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.reactive.flatMap

class JoinAFamilyUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val familyRepository: FamilyRepository
) {

    /**
     * with makes the token the receiver, so this on the next line is the token passed to
     * joinAFamily.
     */
    suspend operator fun invoke(uniqueCode: String): Resource<String> = with(getTokenUsecase()) {
        familyRepository.joinAFamily(this, uniqueCode).flatMap {
            // After the successful request, clear cached state and re-fetch the current user
            // from the server so it reflects the new family membership
            KinApplication.userBundle = null
            KinApplication.altUserBundle = null
            KinApplication.familyBundle = null
            KinApplication.userProfileMediaId = null

            getCurrentUserUsecase.invokeFromServerAndPersist()

            // Rewrapping keeps the return type Resource<String> once the refresh steps above have
            // run.
            it.toResourceSuccess()
        }
    }

}
