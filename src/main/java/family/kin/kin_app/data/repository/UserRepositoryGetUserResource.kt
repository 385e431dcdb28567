/*
 * Requests the caller's own user through getMyUser, authenticated with the supplied bearer token,
 * and returns the remote Resource unchanged.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.remote.UserRemoteDataSource
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun getUserResource(
    remoteDataSource: UserRemoteDataSource,
    bearerToken: String,
): Resource<UserMobileModel> = remoteDataSource.getMyUser(bearerToken)
