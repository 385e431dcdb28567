/*
 * Maps a SendBird push token registration status onto the app's own status type and wraps it as a
 * successful Resource, so this mapping itself never yields a failure.
 */
package family.kin.kin_app.data.source.remote

import com.sendbird.android.SendBird
import family.kin.kin_app.domain.chat.PushTokenRegistrationMobileStatus
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

internal fun ChatSDKRemoteDataSourceImpl.registerFCMToken(
    status: SendBird.PushTokenRegistrationStatus
): Resource<PushTokenRegistrationMobileStatus> = PushTokenRegistrationMobileStatus.fromSendbirdStatus(status).toResourceSuccess()
