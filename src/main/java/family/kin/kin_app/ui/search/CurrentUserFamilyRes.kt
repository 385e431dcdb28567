/*
 * Suspend function that returns the given user and family together as a Pair, user first.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel

/**
 * Silences the naming lint for this capitalized function name.
 */
@Suppress("FunctionName")
private suspend fun CurrentUserFamilyRes(
    user: UserMobileModel,
    family: FamilyMobileModel,
): Pair<UserMobileModel, FamilyMobileModel> {
    return Pair(user, family)
}
