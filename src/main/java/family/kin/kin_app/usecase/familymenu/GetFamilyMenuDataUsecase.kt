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
        return getCurrentUserUsecase.invokeFromDbAndFromServerIfFailureRes()
            .flatMap { user ->
                val currentFamily = getCurrentUserFamilyUsecase()
                // The family result is passed on as a Resource rather than unwrapped, so handling
                // its failure is left to UiFamilyMenuModel.create.
                UiFamilyMenuModel.create(
                    user = user,
                    familyResource = currentFamily,
                    stringManager = stringManager
                ).toResourceSuccess()
            }

    }

}
