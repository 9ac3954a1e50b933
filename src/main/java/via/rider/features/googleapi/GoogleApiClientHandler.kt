/*
 * Shares one location-services GoogleApiClient among the app's screens. Screens that implement
 * GoogleConnectionListener register here, and registering while the connection is not ready
 * connects the client. onConnected and onConnectionFailed fan out to every registered listener,
 * and removing the last listener disconnects after a delay. The connected flag is driven by the
 * client callbacks and, with network availability, answers isConnectionReady.
 */
package via.rider.features.googleapi

import android.content.ContextWrapper
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import via.rider.RiderApplication
import via.rider.infra.logging.ViaLogger
import via.rider.interfaces.GoogleConnectionListener
import via.rider.util.ConnectivityUtils2

/**
 * Handles registration/unregister of API client listeners
 */
class GoogleApiClientHandler(
    private val application: RiderApplication,
    private val mainScope: CoroutineScope
) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private var connected = false
    /**
     * Keyed by the listener's simple class name, so a second instance of the same class replaces
     * the first, and removing either instance frees the slot; LinkedHashMap keeps callbacks in
     * registration order.
     */
    private var apiClientListeners: MutableMap<String, GoogleConnectionListener> = LinkedHashMap()

    // Google API Client
    private var googleApiClient: GoogleApiClient

    init {
        googleApiClient = buildGoogleApiClient()
    }

    fun registerApiClientListener(apiClientListener: ContextWrapper) {
        if (apiClientListener is GoogleConnectionListener) {
            apiClientListeners[apiClientListener.javaClass.simpleName] = apiClientListener
        }

        // Runs even when the passed object is not a listener, as long as some listener is already
        // registered; connectApiClient itself ignores a client that is already connected or
        // connecting.
        if (!isConnectionReady() && apiClientListeners.isNotEmpty()) {
            connectApiClient()
        }
    }

    fun removeApiClientListener(apiClientListener: ContextWrapper) {
        if (apiClientListener is GoogleConnectionListener) {
            apiClientListeners.remove(apiClientListener.javaClass.simpleName)
        }
        // The disconnect waits 5000 ms and then rechecks the map, so a screen that registers
        // within that window keeps the existing connection.
        mainScope.launch {
            delay(5000)
            if (apiClientListeners.isEmpty()) {
                disconnectApiClient()
            }
        }
    }

    /* Google Api Client */
    private fun buildGoogleApiClient(): GoogleApiClient {
        val apiClient = GoogleApiClient.Builder(application)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()

        return apiClient
    }

    fun connectApiClient() {
        logger.debug("GoogleApiClient: connectApiClient()")
        if (!googleApiClient.isConnected && !googleApiClient.isConnecting) {
            googleApiClient.connect()
            // connected becomes true only in onConnected, so isConnectionReady stays false until
            // that callback arrives.
            connected = false
        }
    }

    fun disconnectApiClient() {
        logger.debug("GoogleApiClient: disconnectApiClient()")
        if (googleApiClient.isConnected) {
            googleApiClient.disconnect()
        }
        // Cleared even when the client was not connected, so readiness reports false after any
        // disconnect request.
        connected = false
    }

    /**
     * Indicates whether the connection is ready for use
     *
     * @return true if Google Api Client is connected and the network is available.
     */
    fun isConnectionReady(): Boolean {
        // Both conditions are needed: a connected client with no network still reports not ready.
        return connected && ConnectivityUtils2.isNetworkAvailable(application)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////// GoogleApiClient.ConnectionCallbacks ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onConnected(bundle: Bundle?) {
        logger.debug("GoogleApiClient: onConnected()")
        connected = true
        for (listener in apiClientListeners.values) {
            listener.onConnected(bundle)
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        logger.debug("GoogleApiClient: onConnectionSuspended()")
        connected = false
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////// GoogleApiClient.OnConnectionFailedListener ////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        logger.warning("GoogleApiClient: onConnectionFailed()")
        connected = false
        for (listener in apiClientListeners.values) {
            listener.onConnectionFailed(connectionResult)
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(GoogleApiClientHandler::class.java)
    }
}
