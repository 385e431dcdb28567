/*
 * Closed set of reconnect events: started, succeeded or failed, each a singleton object.
 */
package family.kin.kin_app.domain.chat

sealed class MobileConnectionHandlerEvent {
    object OnReconnectStarted : MobileConnectionHandlerEvent()
    object OnReconnectSucceeded : MobileConnectionHandlerEvent()
    object OnReconnectFailed : MobileConnectionHandlerEvent()
}
