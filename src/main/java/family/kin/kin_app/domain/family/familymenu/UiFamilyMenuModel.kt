/*
 * Builds the family menu's display state from a user and their current family. create asks the
 * user model whether it administers that family, formats the manage-space label with the family
 * name, and has the nested sorter order the user's families before turning each into an id-name
 * pair.
 */
package family.kin.kin_app.domain.family.familymenu

import family.kin.kin_app.R
import family.kin.kin_app.domain.family.FamilyUuidFamilyNameModel
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.util.StringManager

/**
 * Family menu domain model based on [currentFamily].
 */
class UiFamilyMenuModel private constructor(
    val currentFamilyUuid: String,
    val isCurrentUserAdminOfSpaceFamily: Boolean,
    val manageSpaceText: String,
    val listFamilyUuidFamilyNameModel: List<FamilyUuidFamilyNameModel>,
) {
    companion object {
        fun create(
            user: UserMobileModel,
            currentFamily: FamilyMobileModel,
            stringManager: StringManager,
        ) = UiFamilyMenuModel(
            currentFamilyUuid = currentFamily.id,
            isCurrentUserAdminOfSpaceFamily = user.isAdminOfFamily(currentFamily.id),
            manageSpaceText = stringManager.format(R.string.family_menu_manage_space_text, currentFamily.name),
            listFamilyUuidFamilyNameModel = FamilyMenuFamiliesSorter(
                currentFamily = currentFamily,
                families = user.families
            ).sort().map { f -> FamilyUuidFamilyNameModel.create(f) },
        )
    }

    /**
     * Sorts families to display in the family menu by name, placing [currentFamily] on top.
     */
    class FamilyMenuFamiliesSorter(
        private val currentFamily: FamilyMobileModel,
        private val families: List<FamilyMobileModel>
    ) {
        /**
         * Drops every entry whose id matches the current family, sorts the rest by name, then
         * prepends currentFamily, so it appears exactly once even when families lacks it. For
         * example, B, C (current), A gives C, A, B.
         */
        fun sort(): List<FamilyMobileModel> =
            families.toMutableList()
                .apply { removeIf { it.id == currentFamily.id } }
                .sortedBy { it.name }
                .let { familiesWithoutCurrent ->
                    listOf(currentFamily) + familiesWithoutCurrent
                }
    }
}
