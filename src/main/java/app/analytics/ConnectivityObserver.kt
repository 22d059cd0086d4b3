package app.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The state of the device's default network as SignalStatus values, for as long as it is
 * collected.
 */
class ConnectivityObserver(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val status: Flow<SignalStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never suspends inside the system callback. A value the channel cannot
                // take is dropped.
                trySend(SignalStatus.Available)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                trySend(SignalStatus.Losing)
            }

            override fun onLost(network: Network) {
                trySend(SignalStatus.Lost)
            }

            override fun onUnavailable() {
                trySend(SignalStatus.Unavailable)
            }
        }
        // No default network at all counts as unavailable from the start.
        if (connectivityManager.activeNetwork == null) {
            trySend(SignalStatus.Unavailable)
        }
        // distinctUntilChanged drops repeats, such as Available from two networks in a row, so
        // collectors see only changes.
        connectivityManager.registerDefaultNetworkCallback(callback)
        // The flow is cold, so each collector registers its own callback, and it is unregistered
        // when that collector stops.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
