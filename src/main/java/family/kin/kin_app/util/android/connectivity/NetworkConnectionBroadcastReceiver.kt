/*
 * Forwards every received broadcast to a single listener slot, ignoring context and intent. Only a
 * KinNetworkConnectivityListener may fill that slot.
 */
package family.kin.kin_app.util.android.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkConnectionBroadcastReceiver  : BroadcastReceiver() {

    /**
     * Holds at most one listener, and putListener replaces any previous one. While the slot is
     * null, broadcasts are silently ignored.
     */
    private var listener: Listener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.onReceiveCalled()
    }

    fun putListener(listener: Listener) {
        // Throws IllegalArgumentException and leaves the current listener unchanged.
        if(listener !is KinNetworkConnectivityListener) {
            throw IllegalArgumentException("Only the KinNetworkConnectivityListener can listen to the NetworkConnectionReceiver")
        }
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    interface Listener {
        fun onReceiveCalled()
    }
}
