/*
 * Forwards SendBird reconnection stages into a producer scope as success Resources: started,
 * succeeded and failed, each logged with this handler's hash code before it is sent. The events
 * carry no data, so subscribers learn only which stage happened.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class SendbirdNewConnectionHandler(
    private val scope : ProducerScope<Resource<out SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent>>
) : SendBird.ConnectionHandler {
    override fun onReconnectStarted() {
        logInfo("SendbirdChatSdkHelper // sendBirdGetNewConnectionHandler // onReconnectStarted // handlerHashcode // ${this.handlerHashcode}")
        // trySendBlocking may block the SDK callback thread while the scope's buffer is full.
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent.OnReconnectStarted.toResourceSuccess())
    }

    override fun onReconnectSucceeded() {
        logInfo("SendbirdChatSdkHelper // sendBirdGetNewConnectionHandler // onReconnectSucceeded // handlerHashcode // ${this.handlerHashcode}")
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent.OnReconnectSucceeded.toResourceSuccess())
    }

    override fun onReconnectFailed() {
        logInfo("SendbirdChatSdkHelper // sendBirdGetNewConnectionHandler // onReconnectFailed // handlerHashcode // ${this.handlerHashcode}")
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkConnectionHandlerEvent.OnReconnectFailed.toResourceSuccess())
    }
    /**
     * Captured once at construction; the logs use it to tell which handler instance fired.
     */
    val handlerHashcode = this.hashCode()
}
