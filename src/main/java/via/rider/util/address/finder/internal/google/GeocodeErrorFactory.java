/*
 * Maps a geocoding Status that is not OK to a GeocodeException, whose message groups the statuses:
 * no address found, quota exceeded, request rejected, or any other failure.
 */
package via.rider.util.address.finder.internal.google;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.rider.exception.GeocodeException;
import via.rider.frontend.entity.google.Status;

/**
 * Turns a geocoding status that is not OK into the error the finder reports.
 */
public final class GeocodeErrorFactory {

    private GeocodeErrorFactory() {
    }

    @NonNull
    public static Throwable fromStatus(@Nullable Status status) {
        // Null is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (status == null) {
            return new GeocodeException("Geocoding answered without a status", null);
        }
        switch (status) {
            // ZERO_RESULTS falls through to NOT_FOUND, so both get one message with the status
            // name in it.
            case ZERO_RESULTS:
            case NOT_FOUND:
                return new GeocodeException("No address found for the location (" + status.name() + ")", null);
            case OVER_QUERY_LIMIT:
                return new GeocodeException("Geocoding quota exceeded", null);
            case REQUEST_DENIED:
            case INVALID_REQUEST:
                return new GeocodeException("Geocoding request rejected (" + status.name() + ")", null);
            // Any status not listed above gets the general message with its name.
            default:
                return new GeocodeException("Geocoding failed (" + status.name() + ")", null);
        }
    }
}
