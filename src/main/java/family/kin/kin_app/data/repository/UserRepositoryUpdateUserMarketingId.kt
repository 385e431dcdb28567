/*
 * Sets the marketing id on a User and saves it through the repository. Only after the save does it
 * read and return the mobile user model.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.responses.User
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun updateMarketingIdAndGetUserMobile(
    repository: UserRepository,
    user: User,
    marketingId: String,
): Resource<UserMobileModel> {
    user.marketingId = marketingId
    repository.insertOrUpdateUser(user)
    return repository.getUserMobile()
}
