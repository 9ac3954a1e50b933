/*
 * Exposes as a StateFlow whether any non-VPN network currently has validated internet access. The
 * starting value comes from scanning all networks when the monitor is built. A callback for
 * internet-capable networks then recomputes the whole answer on each available, lost or
 * capabilities-changed event.
 */
package via.rider.background.manager

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkConnectivityMonitor(
    private val connectivityManager: ConnectivityManager
) {
    /**
     * Property initializers run in declaration order, so this scan runs before the init block
     * registers the callback.
     */
    private val _connectedFlow = MutableStateFlow(hasValidNetwork())
    val connectedFlow: StateFlow<Boolean> = _connectedFlow.asStateFlow()

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // Each callback ignores its network argument and rescans every network. For example,
        // losing Wi-Fi while a validated cellular network remains still yields true.
        connectivityManager.registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _connectedFlow.value = hasValidNetwork()
            }

            override fun onLost(network: Network) {
                _connectedFlow.value = hasValidNetwork()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                _connectedFlow.value = hasValidNetwork()
            }
        })
    }

    /**
     * Returns true at the first qualifying network. Networks whose capabilities come back null are
     * skipped, and an empty network list gives false.
     */
    private fun hasValidNetwork(): Boolean {
        val allNetworks = connectivityManager.allNetworks
        for (network in allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: continue
            // A VPN network never makes the result true on its own; only a non-VPN network can.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) continue
            if (hasInternetCapabilities(capabilities)) return true
        }
        return false
    }

    /**
     * INTERNET means the network claims internet access, and VALIDATED means the system's
     * connectivity check passed. Both are required.
     */
    private fun hasInternetCapabilities(capabilities: NetworkCapabilities): Boolean {
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
