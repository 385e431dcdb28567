/*
 * Reports network connectivity changes to registered listeners while the app process is in the
 * foreground. When a ConnectivityManager is given, construction subscribes this object to the
 * process lifecycle and makes it the receiver's sole listener. onStart registers the receiver with
 * the application and onStop unregisters it, so broadcasts arrive only between the two. Each
 * broadcast reaches onReceiveCalled, which drops the first one after every start and otherwise
 * asks each listener to handle the current availability.
 */
package family.kin.kin_app.util.android.connectivity

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import family.kin.kin_app.util.logInfo

class KinNetworkConnectivityListenerImpl(
    private val application: Application,
    private val networkConnectionBroadcastReceiver: NetworkConnectionBroadcastReceiver,
    private val connectivityChangeIntentFilter: IntentFilter,
    private val connectivityManager: ConnectivityManager?
) : KinNetworkConnectivityListener {

    /**
     * Reset to true by each onStop, so one broadcast is dropped per foreground cycle: start,
     * receive (dropped), receive (forwarded), stop, start, receive (dropped).
     */
    var isFilterFirstEmissionAfterOnStart = true
    private val listeners: MutableList<Listener> = mutableListOf()

    init {
        connectivityManager?.apply {
            // With a null manager nothing is observed or registered, so onStart, onStop and
            // onReceiveCalled never run.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@KinNetworkConnectivityListenerImpl)
            // Accepted because this class implements KinNetworkConnectivityListener; putListener
            // throws for any other type.
            networkConnectionBroadcastReceiver.putListener(this@KinNetworkConnectivityListenerImpl)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        logInfo("KinNetworkConnectivityListenerImpl // onStart called")
        // The lifecycle pairs this with the unregister in onStop, so the receiver is never
        // unregistered without a prior register.
        application.registerReceiver(networkConnectionBroadcastReceiver, connectivityChangeIntentFilter)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        logInfo("KinNetworkConnectivityListenerImpl // onStop called")
        application.unregisterReceiver(networkConnectionBroadcastReceiver)
        isFilterFirstEmissionAfterOnStart = true
    }

    override fun onReceiveCalled() {
        if(isFilterFirstEmissionAfterOnStart) {
            logInfo("KinNetworkConnectivityListenerImpl // filtered first emission after onStart() }")
            isFilterFirstEmissionAfterOnStart = false
            return
        }
        // isNetworkAvailable is evaluated once per listener, so each listener triggers a fresh
        // query of the manager.
        listeners.forEach { listener ->
            listener.onConnectivityChanged(isNetworkAvailable = isNetworkAvailable())
        }
    }

    private fun isNetworkAvailable(): Boolean {
        // A null manager is treated as connected.
        val connectivityManager = this.connectivityManager ?: return true

        // From API 23 the active network's capabilities are checked, and only wifi, cellular,
        // ethernet or bluetooth transports count; any other transport, or no active network,
        // yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            return if(
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)      ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)  ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)  ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            ) {
                true
            } else false
        } else {
            // Older releases fall back to activeNetworkInfo, where a null result means not
            // connected.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo?.isConnected ?: false
        }
    }

    fun addListener(listener: Listener) {
        // Listeners with equal hash codes count as the same, so adding [A, B] then A again leaves
        // [B, A].
        listeners.removeIf { l -> l.hashCode() == listener.hashCode() }
        listeners.add(listener)
    }

    fun removeListener(listenerToRemove: Listener) {
        // Drops every entry whose hash code matches, not just one.
        listeners.removeIf { listener -> listener.hashCode() == listenerToRemove.hashCode() }
    }

    interface Listener {
        fun onConnectivityChanged(
            isNetworkAvailable: Boolean
        )
    }
}
