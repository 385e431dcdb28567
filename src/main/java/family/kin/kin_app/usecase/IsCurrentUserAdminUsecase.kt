package family.kin.kin_app.usecase

import family.kin.kin_app.usecase.family.GetCurrentUserFamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

/**
 * Use case to fetch whether the current user is family admin or not.
 */
class IsCurrentUserAdminUsecase(
    private val getCurrentUserFamilyUsecase: GetCurrentUserFamilyUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase
) {

    suspend operator fun invoke(): Boolean {
        val currentUser = getCurrentUserUsecase()
        // Admins are matched by memberId against the current user's id, so an empty admin list
        // always yields false.
        val admins = getCurrentUserFamilyUsecase().admins.map { it.memberId }
        return admins.contains(currentUser.id)
    }

}
