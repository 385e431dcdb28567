/*
 * Merges the receiver's callback with lifecycle observation into one listener type.
 */
package family.kin.kin_app.util.android.connectivity

import androidx.lifecycle.DefaultLifecycleObserver

interface KinNetworkConnectivityListener : NetworkConnectionBroadcastReceiver.Listener,
    DefaultLifecycleObserver {
}
