/*
 * Holds a directions reply. The creator constructor reads a status and a list of routes from the
 * "status" and "routes" keys, and the getters return them unchanged.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.directions.Route;
import via.rider.frontend.entity.directions.Status;
import via.rider.infra.frontend.response.BaseResponse;

public class GoogleDirectionsResponse extends BaseResponse {

    private Status mStatus;
    private List<Route> mRoutes;

    @JsonCreator
    public GoogleDirectionsResponse(@JsonProperty("uuid") String uuid,
                                    @JsonProperty("status") Status status,
                                    @JsonProperty("routes") List<Route> routes) {
        super(uuid);
        mStatus = status;
        mRoutes = routes;
    }

    @JsonProperty("routes")
    public List<Route> getRoutes() {
        return mRoutes;
    }

    /**
     * Null when the reply lacked a "status" key, so callers must check it before use.
     */
    @JsonProperty("status")
    @Nullable
    public Status getStatus() {
        return mStatus;
    }
}
