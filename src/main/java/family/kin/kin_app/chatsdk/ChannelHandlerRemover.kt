/*
 * Logs a warning, then unregisters the SendBird channel handler stored under handlerId whenever
 * this function object is invoked.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import family.kin.kin_app.util.logWarn

// invoked as awaitClose helper function
internal class ChannelHandlerRemover(
    private val handlerId : String
) : () -> Unit {
    override fun invoke() {
        logWarn("SendbirdChatSdkHelper // sendBirdGetNewChannelHandler // await close // connection removed // handlerId = $handlerId")
        SendBird.removeChannelHandler(handlerId)
    }
}
