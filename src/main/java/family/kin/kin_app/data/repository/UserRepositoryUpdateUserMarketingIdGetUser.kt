/*
 * Fetches the current user by delegating to the repository's getUser.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.responses.UpdateUser

internal suspend fun getUserForMarketingId(
    repository: UserRepository,
    user: UpdateUser,
) = repository.getUser()
