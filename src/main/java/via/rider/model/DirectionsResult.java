package via.rider.model;

import androidx.annotation.NonNull;

import via.rider.frontend.entity.location.OriginDestination;
import via.rider.frontend.response.GoogleDirectionsResponse;

/**
 * A route answer together with the origin and destination it was asked for, so a late answer can
 * be matched against the route the screen shows now.
 */
public class DirectionsResult {

    @NonNull
    private final OriginDestination originDestination;
    @NonNull
    private final GoogleDirectionsResponse response;

    public DirectionsResult(@NonNull OriginDestination originDestination, @NonNull GoogleDirectionsResponse response) {
        this.originDestination = originDestination;
        this.response = response;
    }

    @NonNull
    public OriginDestination getOriginDestination() {
        return originDestination;
    }

    @NonNull
    public GoogleDirectionsResponse getResponse() {
        return response;
    }
}
