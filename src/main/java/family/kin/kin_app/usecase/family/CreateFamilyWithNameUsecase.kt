/*
 * Creates a named family on the server and returns the refreshed current user. The steps run in a
 * fixed order: validate the name, fetch a token, create the family, clear the application's cached
 * user and family data, then download and persist the user. Clearing before the reload keeps stale
 * cached data from outliving the new family. Any failure returns early, before the cache is
 * touched.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.KinApplication
import family.kin.kin_app.domain.validation.family.FamilyNameValidator
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class CreateFamilyWithNameUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val familyUsecase: FamilyUsecase,
    private val familyNameValidator: FamilyNameValidator
) {

    suspend operator fun invoke(familyName: String): Resource<UserMobileModel?> {
        // validate family name
        val validation = familyNameValidator.validate(familyName)
        if (validation is Resource.Failure) {
            // The validator's failure is returned unchanged, so the caller sees its exact error.
            return validation
        }

        // get an access token
        val freshToken = getTokenUsecase()

        // create family on server
        val familyResource = familyUsecase.createFamily(freshToken, familyName)
        when (familyResource) {
            is Resource.Failure -> return familyResource
            is Resource.Success -> {}
        }

        // clear cached user and family data
        KinApplication.userBundle = null
        KinApplication.altUserBundle = null
        KinApplication.familyBundle = null
        KinApplication.userProfileMediaId = null

        // download and persist the current user, then return it
        return getCurrentUserUsecase.invokeFromServerAndPersist()
    }
}
