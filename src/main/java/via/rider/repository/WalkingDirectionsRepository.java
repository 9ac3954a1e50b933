/*
 * Fetches walking directions between an origin and a destination through a Directions request and
 * sends the reply to one of two callbacks. A reply with status OK is wrapped together with the
 * original endpoints and passed to Callback. A missing reply, a missing status or any other status
 * goes to ErrorCallback with a null reason, while a request failure passes its APIError.
 */
package via.rider.repository;

import android.content.Context;

import via.rider.frontend.entity.location.OriginDestination;
import via.rider.frontend.request.google.DirectionsRequest;
import via.rider.infra.frontend.error.APIError;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.model.RequestFailureInvestigation;
import via.rider.infra.utils.ConnectivityUtils;
import via.rider.model.DirectionsResult;

import warwick.uni.R;

public class WalkingDirectionsRepository {

    protected static final ViaLogger LOGGER = ViaLogger.getLogger(WalkingDirectionsRepository.class);

    /**
     * Requests walking directions; does nothing when there is no connectivity.
     *
     * @param origDest - origin and destination of the walking route
     * @param callback - receives the directions
     * @param errorCallback - receives failures and empty results
     */
    public void getWalkingDirections(final Context context, final OriginDestination origDest, final Callback callback,
                                     final ErrorCallback errorCallback) {

        // When offline, neither callback fires, so a caller waiting on one of them must handle
        // that case itself.
        if (!ConnectivityUtils.isConnected(context)) {
            return;
        }

        LOGGER.debug("requestWalkingDirections() making walking path request");

        // The API key is read from a string resource on each call.
        DirectionsRequest request = new DirectionsRequest(context, origDest.getOrigin(),
                origDest.getDestination(), context.getString(R.string.string_google_maps_api_key));

        request.createRequest(response -> {
            // A null reason therefore means the reply had no usable content, unlike a request
            // failure, which carries an APIError.
            if (response == null || response.getStatus() == null) {
                errorCallback.onError(null);
                return;
            }

            switch (response.getStatus()) {
                case OK:
                    LOGGER.debug("Walking map: received: OK");
                    callback.onDirectionsReceived(new DirectionsResult(origDest, response));
                    break;
                // Every status other than OK ends here and is reported the same way as a missing
                // reply.
                default:
                    LOGGER.debug("Walking map: received, empty result");
                    errorCallback.onError(null);
            }
        }, reason -> {
            LOGGER.debug("error receiving walking map:");
            errorCallback.onError(reason);
        }).setFailureInvestigation(new RequestFailureInvestigation(WalkingDirectionsRepository.class,
                "requestWalkingDirections")).send();
    }

    /**
     * Receives walking directions.
     */
    public interface Callback {
        public void onDirectionsReceived(DirectionsResult directions);
    }

    /**
     * Receives a walking directions failure; the error may be null.
     */
    public interface ErrorCallback {
        public void onError(APIError reason);
    }
}
