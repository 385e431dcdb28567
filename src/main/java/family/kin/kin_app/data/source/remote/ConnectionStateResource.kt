/*
 * Turns a SendBird connection state into the app's mobile model with toMobileModel and wraps that
 * in a Resource through toResourceSuccess.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.SendBird
import family.kin.kin_app.domain.chat.SendBirdConnectionStateMobileModel
import family.kin.kin_app.domain.chat.toMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

internal fun connectionStateToResource(state: SendBird.ConnectionState): Resource<SendBirdConnectionStateMobileModel> =
    state.toMobileModel().toResourceSuccess()
