/*
 * Converts SendBird.ConnectionState into SendBirdConnectionStateMobileModel by matching names
 * one-to-one, so callers can use the app's enum instead of the SDK type.
 */
@file:JvmName("SendbirdConnectionStateMobileModelKt")

package family.kin.kin_app.domain.chat

import com.sendbird.android.SendBird

/**
 * The when has no else branch, so any unmapped SDK state is a compile error.
 */
fun SendBird.ConnectionState.toMobileModel(): SendBirdConnectionStateMobileModel = when (this) {
    SendBird.ConnectionState.CONNECTING -> SendBirdConnectionStateMobileModel.CONNECTING
    SendBird.ConnectionState.OPEN -> SendBirdConnectionStateMobileModel.OPEN
    SendBird.ConnectionState.CLOSING -> SendBirdConnectionStateMobileModel.CLOSING
    SendBird.ConnectionState.CLOSED -> SendBirdConnectionStateMobileModel.CLOSED
}
