/*
 * Asks the remote source to delete the account with the model's userId and passes the bearer token
 * through. No other field of the model is sent.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.remote.UserRemoteDataSource
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource

internal suspend fun deleteAccountResource(
    remoteDataSource: UserRemoteDataSource,
    bearerToken: String,
    model: UserMobileModel,
): Resource<*> = remoteDataSource.deleteAccount(bearerToken, model.userId)
