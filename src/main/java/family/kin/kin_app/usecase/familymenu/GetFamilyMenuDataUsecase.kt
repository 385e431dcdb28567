/*
 * Builds the family menu UI model: it loads the current user as a Resource, then within flatMap
 * fetches the current family and hands both, with the string manager, to UiFamilyMenuModel.create,
 * wrapping the result as a success.
 */
package family.kin.kin_app.usecase.familymenu

import family.kin.kin_app.domain.family.familymenu.UiFamilyMenuModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.reactive.flatMap

class GetFamilyMenuDataUsecase (
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getCurrentUserFamilyUsecase: GetCurrentUserFamilyUsecase,
    private val stringManager: StringManager
) {

    suspend operator fun invoke(): Resource<UiFamilyMenuModel> {
        // Only the user lookup yields a Resource here; the family call returns its value directly,
        // and runs only inside this user block.
        return getCurrentUserUsecase.invokeFromDbAndFromServerIfFailureRes()
            .flatMap { user ->
                val currentFamily = getCurrentUserFamilyUsecase()
                // A failed family load throws CurrentUserFamilyNullException here rather than
                // returning a Failure.
                UiFamilyMenuModel.create(
                    user = user,
                    currentFamily = currentFamily,
                    stringManager = stringManager
                ).toResourceSuccess()
            }

    }

}
