/*
 * Works out whether the current user is the admin of the current family. It compares the user's id
 * with the admin's id and returns that flag with the admin's first and last name. A failed admin
 * lookup is passed through unchanged.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.domain.user.AdminDataModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class CheckIsCurrentUserAdminOfCurrentFamilyUsecase(
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getCurrentFamilyAdminUsecase: GetCurrentFamilyAdminUsecase
) {
    suspend operator fun invoke(): Resource<AdminDataModel> {
        // The user is fetched first, even when the admin lookup later fails.
        val currentUser = getCurrentUserUsecase.invokeFromDbAndServerIfFailure()

        return when (val billPayer = getCurrentFamilyAdminUsecase.invoke()) {
            is Resource.Failure -> billPayer
            is Resource.Success -> {
                // For example, user id 7 and admin id 7 give true; admin id 9 gives false.
                val isCurrentUserAdmin = currentUser.userId == billPayer.data.id
                return AdminDataModel(isCurrentUserAdmin, billPayer.data.firstName, billPayer.data.lastName)
                    .toResourceSuccess()
            }
        }
    }
}
