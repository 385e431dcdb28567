/*
 * Registers a push token through the chat repository; if the returned status is anything but
 * SUCCESS, it reconnects the user with retry and then registers the same token again with forced
 * registration.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.domain.chat.PushTokenRegistrationMobileStatus
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class ChatRegisterFCMTokenUsecase(
    private val chatRepository: ChatRepository
) {
    suspend operator fun invoke(
        token: String, isForceRegistry: Boolean,
    ): Resource<PushTokenRegistrationMobileStatus> = chatRepository
        .registerFCMToken(token, isForceRegistry).flatMap {
            if (it == PushTokenRegistrationMobileStatus.SUCCESS) it.toResourceSuccess()
            else chatRepository.connectUserWithRetry().flatMap {
                    // The second attempt always forces registration, whatever isForceRegistry the
                    // caller passed.
                    return@flatMap chatRepository.registerFCMToken(token, true)
                }
        }

}
