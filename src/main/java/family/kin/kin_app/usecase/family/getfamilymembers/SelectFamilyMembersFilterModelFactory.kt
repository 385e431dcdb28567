/*
 * Turns a numeric filter type into a SelectFamilyMembersFilterModel wrapped in a Resource, built
 * from the current family's members. It loads the current family first and returns a FAMILY_NULL
 * error resource when no family data comes back. Types 0 and 1 wrap the members directly. Types 2
 * and 3 also fetch the current user and use flatMap to build the model from that user's id. Any
 * other type throws.
 */
package family.kin.kin_app.usecase.family.getfamilymembers

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.reactive.flatMap

class SelectFamilyMembersFilterModelFactory(
        private val getCurrentUserUsecase: GetCurrentUserUsecase,
        private val familyUsecase: FamilyUsecase,
        private val errorModelFactory: ErrorModelFactory,
) {
    /**
     * Builds the member filter for the current family.
     * [type]: 0 = all members, 1 = without memorial members, 2 = without the current user,
     * 3 = without the current user and memorial members.
     */
    suspend fun create(type: Int): Resource<out SelectFamilyMembersFilterModel> {
        val resource = familyUsecase.getCurrentFamily()
        // A null from either getOrNull or data leads to the same FAMILY_NULL error result instead
        // of an exception.
        val familyModel = resource.getOrNull()?.data
                ?: return errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
        return when (type) {
            0 -> {
                SelectFamilyMembersFilterModel.All(familyModel.members).toResourceSuccess()
            }
            1 -> {
                SelectFamilyMembersFilterModel.ExcludeMemorial(familyModel.members).toResourceSuccess()
            }
            2 -> {
                // Only the types that exclude the current user need its id, so the user lookup
                // runs only in these two branches.
                getCurrentUserUsecase.invokeFromDbAndFromServerIfFailureRes()
                        .flatMap {
                            val previousValue = SelectFamilyMembersFilterModel.ExcludeCurrentUser(
                                    it.id,
                                    familyModel.members
                            )
                            previousValue.toResourceSuccess()
                        }
            }
            3 -> {
                getCurrentUserUsecase.invokeFromDbAndFromServerIfFailureRes()
                        .flatMap {
                            val previousValue = SelectFamilyMembersFilterModel.ExcludeCurrentUserAndMemorial(
                                    it.id,
                                    familyModel.members
                            )
                            previousValue.toResourceSuccess()
                        }
            }
            else -> {
                // A type such as 4 or -1 is thrown rather than returned as an error Resource, so
                // callers must pass a value from 0 to 3.
                throw IllegalArgumentException("type not supported: $type")
            }
        }
    }
}
