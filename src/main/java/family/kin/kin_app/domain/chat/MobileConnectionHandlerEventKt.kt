/*
 * Maps the chat SDK helper's reconnect events one-to-one onto MobileConnectionHandlerEvent;
 * @file:JvmName fixes the Java class name.
 */
@file:JvmName("MobileConnectionHandlerEventKt")

package family.kin.kin_app.domain.chat

import family.kin.kin_app.chatsdk.SendbirdChatSdkHelper

/**
 * The when has no else branch, so adding a source event breaks compilation until it is mapped.
 */
fun SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent.toMobileModel(): MobileConnectionHandlerEvent = when (this) {
    SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent.OnReconnectFailed -> MobileConnectionHandlerEvent.OnReconnectFailed
    SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent.OnReconnectStarted -> MobileConnectionHandlerEvent.OnReconnectStarted
    SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent.OnReconnectSucceeded -> MobileConnectionHandlerEvent.OnReconnectSucceeded
}
