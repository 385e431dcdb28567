/*
 * Hands the model to the replay as an edit first, then returns that same model wrapped as a
 * successful Resource.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.UserChangeReplay

internal suspend fun pullUserAndReplayResource(
    replay: UserChangeReplay,
    model: UserMobileModel,
): Resource<UserMobileModel> {
    replay.emitEdit(model)
    return model.toResourceSuccess()
}
