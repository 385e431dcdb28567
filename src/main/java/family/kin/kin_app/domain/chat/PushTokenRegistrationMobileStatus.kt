/*
 * Mirrors SendBird's push token registration status in an app-owned enum, mapping each SDK value
 * to the constant of the same name.
 */
package family.kin.kin_app.domain.chat

import com.sendbird.android.SendBird

enum class PushTokenRegistrationMobileStatus {

    SUCCESS,
    PENDING,
    ERROR;

    companion object {
        /**
         * The when has no else branch, so an added SDK status breaks compilation here.
         */
        fun fromSendbirdStatus(pendingRegistrationStatus: SendBird.PushTokenRegistrationStatus): PushTokenRegistrationMobileStatus =
            when (pendingRegistrationStatus) {
                SendBird.PushTokenRegistrationStatus.SUCCESS -> SUCCESS
                SendBird.PushTokenRegistrationStatus.PENDING -> PENDING
                SendBird.PushTokenRegistrationStatus.ERROR -> ERROR
            }
    }
}
