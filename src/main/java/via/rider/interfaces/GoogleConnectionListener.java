package via.rider.interfaces;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives the outcome of a Google API client connection attempt.
 */
public interface GoogleConnectionListener {

    /**
     * Event that is triggered after google client successfully finished connecting.
     */
    void onConnected(Bundle bundle);

    /**
     * Event that is triggered when google client failed to connect.
     */
    void onConnectionFailed(ConnectionResult connectionResult);
}
