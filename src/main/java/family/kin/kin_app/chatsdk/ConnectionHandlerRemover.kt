/*
 * Logs a warning, then unregisters the SendBird connection handler stored under handlerId;
 * invoking it again repeats the removal.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.SendBird
import family.kin.kin_app.util.logWarn

// invoked as awaitClose helper function
internal class ConnectionHandlerRemover(
    private val handlerId : String
) : () -> Unit {
    override fun invoke() {
        logWarn("SendbirdChatSdkHelper // sendBirdGetNewConnectionHandler // await close // connection removed // handlerId = $handlerId")
        SendBird.removeConnectionHandler(handlerId)
    }
}
