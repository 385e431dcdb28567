/*
 * Combines a user and a family into one Pair; because it is a suspend function type, it fits where
 * a suspending two-argument transform is expected.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel

class CurrentUserFamilyPairer : suspend (UserMobileModel, FamilyMobileModel) -> Pair<UserMobileModel, FamilyMobileModel> {
    override suspend fun invoke(user: UserMobileModel, family: FamilyMobileModel): Pair<UserMobileModel, FamilyMobileModel> =
        user to family
}
